/*
 * Repeating-key XOR with Base64 output, plus random hex strings; the functions share no state.
 */
package com.app.base.utils

import android.text.TextUtils
import android.util.Base64

import java.util.Random
import java.util.UUID


/**
 * 异或加密后进行Base64编码
 * @param encodeStr 待加密字符串
 * @param key 加密秘钥
 * @return String
 */
fun encodePostId(encodeStr: String, key: String = ""): String {
    // Empty text or an empty key yields an empty string, which also keeps the modulo below from
    // dividing by zero.
    if (TextUtils.isEmpty(encodeStr) || TextUtils.isEmpty(key)) return ""
    val keyBuffer = key.toByteArray()
    val encodeBuffer = encodeStr.toByteArray()
    val bufLen = encodeBuffer.size
    val keyLen = keyBuffer.size
    for (i in 0 until bufLen) {
        // Key bytes repeat: with a 3-byte key, index 3 reuses key index 0.
        val j = i % keyLen
        encodeBuffer[i] = (encodeBuffer[i].toInt() xor keyBuffer[j].toInt()).toByte()
    }
    return Base64.encodeToString(encodeBuffer, Base64.NO_WRAP)
}

fun createTraceId(): String {
    // The hex form of a random long drops leading zeros, so it runs from 1 to 16 characters.
    return java.lang.Long.toHexString(Random().nextLong())
}

/**
 *  指定生成十六进制字符串长度为len的字符串
 */
fun randomHexString(len: Int): String {
    try {
        var digit: Int
        val sb = StringBuffer()
        for (i in 0 until len) {
            digit = Random().nextInt(16)
            sb.append(Integer.toHexString(digit))
        }
        return sb.toString().uppercase()
    } catch (e: Exception) {
        e.printStackTrace()
        return UUID.randomUUID().toString()
    }

}
