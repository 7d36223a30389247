package com.unity3d.ads.plugins.jni;

/**
 * Contract between native code and Java: native code hands a JSON command string over
 * synchronously and receives the handler's result as a string.
 */
public interface ICommandHandler {
    /**
     * Native sends the protocol command synchronously to Java,
     * and the callback result of the command processing logic is executed
     *
     * @param jsonCmd string type. cmd object json object
     * @return string type. Results of commands executed in Java
     */
    String executeCmd(String jsonCmd);
}
