package com.bytedance.ttgame.tob.framework.service.annotation;

/**
 * Stand-in for the host's service framework: the marker type of a plug-in service.
 */
public interface IService {
}
