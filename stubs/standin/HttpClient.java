package standin;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext.NetUtils.ICommonParamsHandler;
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse;
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host's HTTP client: builds an annotated API interface as a proxy that sends each
 * call at once with HttpURLConnection, after the registered common-params handlers have run, and
 * answers a LiveData that already holds the ApiResponse.
 */
public class HttpClient implements IRetrofitService {
    /** The request header that carries the custom-params JSON. */
    public static final String CUSTOM_PARAMS_HEADER = "X-Custom-Params";
    private final PluginNetUtils netUtils;

    public HttpClient(PluginNetUtils netUtils) {
        this.netUtils = netUtils;
    }

    @Override
    public Retrofit getRetrofit(String baseUrl) {
        return new Retrofit() {
            @Override
            public <T> T create(Class<T> api) {
                // Every call on the proxy goes to call, including methods declared by Object such
                // as toString and hashCode, unlike Retrofit, which answers Object's methods itself
                // instead of sending a request.
                return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                        (proxy, method, args) -> call(baseUrl, method, args)));
            }
        };
    }

    private LiveData<ApiResponse<Object>> call(String baseUrl, Method method, Object[] args) {
        POST post = method.getAnnotation(POST.class);
        String path = post != null ? post.value() : method.getAnnotation(GET.class).value();
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        int q = path.indexOf('?');
        if (q >= 0) {
            AttributionServer.parse(path.substring(q + 1), query);
            path = path.substring(0, q);
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Query && args[i] != null) {
                    query.put(((Query) annotation).value(), String.valueOf(args[i]));
                } else if (annotation instanceof FieldMap) {
                    ((Map<?, ?>) args[i]).forEach((k, v) -> {
                        // A null value in the field map is dropped here, while Retrofit throws
                        // IllegalArgumentException for it.
                        if (v != null) {
                            form.put(String.valueOf(k), String.valueOf(v));
                        }
                    });
                }
            }
        }
        // The path is joined to the base URL as plain text, unlike Retrofit, which resolves it as
        // a relative URL, so there a path with a leading slash replaces the base URL's own path.
        String url = baseUrl + path;
        JSONObject customParams = new JSONObject();
        for (ICommonParamsHandler handler : netUtils.handlers) {
            handler.handleCommonParams(url, query);
            handler.handleCustomParams(customParams);
        }
        MutableLiveData<ApiResponse<Object>> liveData = new MutableLiveData<>();
        liveData.setValue(send(url + "?" + encode(query), post != null, customParams,
                method.isAnnotationPresent(FormUrlEncoded.class) ? encode(form) : "", method));
        return liveData;
    }

    private ApiResponse<Object> send(String url, boolean post, JSONObject customParams, String form, Method method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty(CUSTOM_PARAMS_HEADER, customParams.toString());
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                return new ApiResponse<>(false, null, status, connection.getResponseMessage());
            }
            // LiveData<ApiResponse<X>>: the body is parsed as X.
            Type apiResponse = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            Type bodyType = ((ParameterizedType) apiResponse).getActualTypeArguments()[0];
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new ApiResponse<>(true, new Gson().fromJson(reader, bodyType), status, null);
            }
        } catch (IOException e) {
            return new ApiResponse<>(false, null, -1, e.toString());
        }
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        params.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "&")
                .append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
        return sb.toString();
    }
}
