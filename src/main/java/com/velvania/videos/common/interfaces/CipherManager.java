/*
 * Contract for setting up, encrypting and decrypting strings, and notifying a thread.
 */
package com.velvania.videos.common.interfaces;

public interface CipherManager {
    void initialize();

    String decryptString(String strToDecrypt);

    String encryptString(String strToEncrypt);

    void notifyThread();

}
