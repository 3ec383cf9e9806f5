/*
 * Stand-in for the native game library libcocos2dcpp.so (the game itself is a host, not rebuilt
 * here). Each native method that the Java layer declares logs its name and arguments through
 * android.util.Log.i under the tag "cocos2dcpp", so a run shows what reached the game.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

static void logString(JNIEnv *env, const char *name, jstring arg, const char *suffix) {
	char line[1024];
	const char *text = (*env)->GetStringUTFChars(env, arg, NULL);
	snprintf(line, sizeof line, "%s %s%s", name, text, suffix);
	(*env)->ReleaseStringUTFChars(env, arg, text);
	logLine(env, line);
}

static void logInt(JNIEnv *env, const char *name, jint arg) {
	char line[256];
	snprintf(line, sizeof line, "%s %d", name, (int) arg);
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_app_manager_AndroidManager_jniOnCancel(JNIEnv *env, jclass cls) {
	logLine(env, "jniOnCancel");
}

JNIEXPORT void JNICALL Java_com_app_manager_AndroidManager_jniOnComplete(JNIEnv *env, jclass cls, jstring itemId) {
	logString(env, "jniOnComplete", itemId, "");
}

JNIEXPORT void JNICALL Java_com_app_manager_AndroidManager_reviveUsingVideoReward(JNIEnv *env, jclass cls, jstring rewardType) {
	logString(env, "reviveUsingVideoReward", rewardType, "");
}

JNIEXPORT void JNICALL Java_com_app_manager_AndroidManager_reviveUsingGems(JNIEnv *env, jclass cls) {
	logLine(env, "reviveUsingGems");
}

JNIEXPORT void JNICALL Java_com_game_junglerunner_AdWrapper_onCompleteRewardedVideo(JNIEnv *env, jclass cls, jint reward) {
	logInt(env, "onCompleteRewardedVideo", reward);
}

JNIEXPORT void JNICALL Java_com_belvelia_tools_AdMobWrapper_onVideoReady(JNIEnv *env, jclass cls, jstring arg) {
	logString(env, "onVideoReady", arg, "");
}

JNIEXPORT void JNICALL Java_com_belvelia_tools_AdMobWrapper_onVideoStarted(JNIEnv *env, jclass cls) {
	logLine(env, "onVideoStarted");
}

JNIEXPORT void JNICALL Java_com_belvelia_tools_AdMobWrapper_onVideoEnded(JNIEnv *env, jclass cls) {
	logLine(env, "onVideoEnded");
}

JNIEXPORT void JNICALL Java_com_belvelia_tools_AdMobWrapper_onVideoFailedToLoad(JNIEnv *env, jclass cls) {
	logLine(env, "onVideoFailedToLoad");
}

JNIEXPORT void JNICALL Java_com_belvelia_tools_AdMobWrapper_onVideoWatched(JNIEnv *env, jclass cls, jstring item, jint value) {
	char number[32];
	snprintf(number, sizeof number, " %d", (int) value);
	logString(env, "onVideoWatched", item, number);
}
