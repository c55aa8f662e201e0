/*
 * Builds Retrofit APIs over one shared OkHttp client whose interceptor encrypts each request body
 * with AES-GCM under one fixed key and decrypts each successful answer, so Gson works on JSON
 * while the wire carries only Base64 ciphertext. encrypt and decrypt are public so ApiServer can
 * speak the same format.
 */
package io.zaldatec.bayeinyass253.cute.network

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Builds the encrypted API. Every request body leaves as AES/GCM ciphertext (a random 12-byte IV
 * before it, the whole Base64 text), and every successful answer is decrypted before Gson reads it.
 */
class OkHttpNetManage {

    companion object {
        /** The server's base URL. */
        var baseUrl = "http://localhost:8080/"

        private val KEY = SecretKeySpec("q7Fk7Qr3Cx2Qd0Zb".toByteArray(), "AES")
        private val TEXT = MediaType.parse("text/plain")
        private val JSON = MediaType.parse("application/json")

        private val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val plain = Buffer()
            request.body()?.writeTo(plain)
            // The request is rebuilt as a POST whose text/plain body is the ciphertext, replacing
            // the JSON content type.
            val response = chain.proceed(
                request.newBuilder().post(RequestBody.create(TEXT, encrypt(plain.readUtf8()))).build()
            )
            // Error statuses pass through undecrypted, and Retrofit reports them as unsuccessful.
            if (!response.isSuccessful) response
            else response.newBuilder().body(ResponseBody.create(JSON, decrypt(response.body()!!.string()))).build()
        }.build()

        fun encrypt(plain: String): String {
            // A fresh random IV per message keeps GCM from reusing one under the same key.
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, KEY, GCMParameterSpec(128, iv))
            return Base64.getEncoder().encodeToString(iv + cipher.doFinal(plain.toByteArray()))
        }

        fun decrypt(text: String): String {
            val bytes = Base64.getDecoder().decode(text.trim())
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The first 12 bytes are the IV; doFinal checks the 128-bit tag at the end of the rest
            // and throws if the text was altered.
            cipher.init(Cipher.DECRYPT_MODE, KEY, GCMParameterSpec(128, bytes, 0, 12))
            return String(cipher.doFinal(bytes, 12, bytes.size - 12))
        }

        fun encryptApi(): EncryptApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(EncryptApi::class.java)
    }
}
