package jaldalix.android.arch.lifecycle;

/**
 * Stand-in for the relocated copy of android.arch.lifecycle's LiveData that the host ships: the real
 * MutableLiveData, under the relocated name.
 */
public class LiveData<T> extends android.arch.lifecycle.MutableLiveData<T> {
}
