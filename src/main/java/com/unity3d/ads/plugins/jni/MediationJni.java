package com.unity3d.ads.plugins.jni;

public final class MediationJni {

    /**
     * 加载本地库
     */
    static {
        // Runs once when the class is first used; every native method below fails to link unless
        // the "mediation" library loads first.
        System.loadLibrary("mediation");
    }

    /**
     * Static-only holder for the native entry points; construction always throws.
     */
    private MediationJni() {
        throw new UnsupportedOperationException();
    }

    /**
     * 设置命令执行回调处理
     *
     * @param handler 回调执行对象
     */
    public static native void setCommandHandler(ICommandHandler handler);

    /**
     * 通过 native 接口把 Java 的数据传递给 C/C++
     *
     * @param jsonCmd Java send data
     * @return C/C++ response data
     */
    public static native String sendCmd2Unity(String jsonCmd);

    /**
     * 默认的 native 接口调用测试，模拟 C/C++ get Java
     *
     * @param cmd Java send data
     * @return Java response data
     */
    public static native String sendCmd2AndroidTest(final String cmd);

}
