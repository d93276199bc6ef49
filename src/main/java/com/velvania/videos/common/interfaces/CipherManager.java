package com.velvania.videos.common.interfaces;

public interface CipherManager {
    void initialize();

    String decryptString(String strToDecrypt);

    String encryptString(String strToEncrypt);

    /**
     * The explicit public modifier is redundant; interface methods are public anyway.
     */
    public void notifyThread();

}
