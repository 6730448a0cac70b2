/*
 * Stand-in for the native library cocos2dcpp: the cocos2d-x engine and the game's C++ are not part of
 * this project. It answers GoogleAds' five natives so that the Java side runs: two ad unit ids, a
 * 60000 ms delay between interstitials, and one line on stderr for each interstitial notification.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL Java_com_zalnelor_tools_GoogleAds_getBannerAdId(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "banner-ad-unit");
}

JNIEXPORT jstring JNICALL Java_com_zalnelor_tools_GoogleAds_getInterstitialAdId(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "interstitial-ad-unit");
}

JNIEXPORT jlong JNICALL Java_com_zalnelor_tools_GoogleAds_getInterstitialPopupDelayInMiliseconds(JNIEnv *env, jclass cls)
{
    return 60000;
}

JNIEXPORT void JNICALL Java_com_zalnelor_tools_GoogleAds_startedShowingInterstitialAd(JNIEnv *env, jclass cls)
{
    fprintf(stderr, "cocos2dcpp: started showing interstitial ad\n");
}

JNIEXPORT void JNICALL Java_com_zalnelor_tools_GoogleAds_finishedShowingInterstitialAd(JNIEnv *env, jclass cls)
{
    fprintf(stderr, "cocos2dcpp: finished showing interstitial ad\n");
}
