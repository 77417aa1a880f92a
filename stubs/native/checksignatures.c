/*
 * Stand-in for the native library libchecksignatures, which is not in the tree: the four native
 * methods of com.ixvovo.mmrmsignatures.GetSignatures. They hand out the key that signs request
 * bodies, the key that encrypts request parameters, and the AES key and IV of the EC web view.
 * The keys are those of the local backend stand-in (stubs/backend, backend.Keys), which checks
 * what the app signs with them; they are the same for every build type.
 *
 * Built by the pom (gcc, compile phase) into target/native/libchecksignatures.so, loaded with
 * -Djava.library.path.
 */
#include <jni.h>

static const char BODY_KEY[] = "stand-in-body-signing-key-000001";
static const char PARAMS_KEY[] = "stand-in-params-aes-key-00000001";
static const char WEB_VIEW_KEY[] = "stand-in-webview-aes-key-0000001";
static const char WEB_VIEW_IV[] = "stand-in-iv-0001";

JNIEXPORT jstring JNICALL
Java_com_ixvovo_mmrmsignatures_GetSignatures_getBodySignatures(JNIEnv *env, jclass cls, jobject context, jstring buildType) {
    return (*env)->NewStringUTF(env, BODY_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_ixvovo_mmrmsignatures_GetSignatures_getParamsSignatures(JNIEnv *env, jclass cls, jobject context, jstring buildType) {
    return (*env)->NewStringUTF(env, PARAMS_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_ixvovo_mmrmsignatures_GetSignatures_getWebViewKey(JNIEnv *env, jclass cls, jobject context, jstring buildType) {
    return (*env)->NewStringUTF(env, WEB_VIEW_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_ixvovo_mmrmsignatures_GetSignatures_getWebViewIv(JNIEnv *env, jclass cls, jobject context, jstring buildType) {
    return (*env)->NewStringUTF(env, WEB_VIEW_IV);
}
