/*
 * Wraps one rewarded video ad for the game and reports its events to native code. Initialize sets
 * up the ads SDK on the UI thread and requests the first video. The listener forwards each load,
 * start, close, reward and load failure to native code on the GL thread. Shared static state ties
 * this together: the current ad object, a ready flag set on load and cleared on close, and the
 * last unit ID, which is reused to request the next video as soon as one closes. Initialize has to
 * run before show can do anything.
 */
package com.belvelia.tools;

import com.game.junglerunner.JungleRunner;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobWrapper {
    private static RewardedVideoAd mAd = null;
    private static boolean ready = false;
    private static String lastUnitID = null;

    public static boolean isReady() {
        // Both checks are needed because mAd is assigned as soon as a request starts, but ready
        // only becomes true once the load callback fires.
        return mAd != null && ready;
    }

    /**
     * A call made before a video has loaded is dropped, not queued for later.
     */
    public static void show() {
        if (isReady()) {
            JungleRunner.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAd.show();
                }
            });
        }
    }

    /**
     * The gameID goes to the SDK initialization and the unitID to the ad request, both run in that
     * order within one UI-thread task.
     */
    public static void Initialize(final String gameID, final String unitID) {
        JungleRunner.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(JungleRunner.getInstance(), gameID);
                RequestRewardedVideo(unitID);
            }
        });
    }

    private static final RewardedVideoAdListener listener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            ready = true;
            JungleRunner.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onVideoReady("");
                }
            });
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoStarted() {
            JungleRunner.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onVideoStarted();
                }
            });
        }

        @Override
        public void onRewardedVideoAdClosed() {
            JungleRunner.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onVideoEnded();
                }
            });

            // Stays false until the next video, requested here, has loaded.
            ready = false;
            // Reloading with the saved unit ID keeps a fresh video pending after every close.
            RequestRewardedVideo(lastUnitID);
        }

        @Override
        public void onRewarded(final RewardItem rewardItem) {
            JungleRunner.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onVideoWatched(rewardItem.getType(), rewardItem.getAmount());
                }
            });
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }

        // Leaves ready as it is and requests nothing, so no new video loads unless Initialize is
        // called again.
        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            JungleRunner.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onVideoFailedToLoad();
                }
            });
        }
    };


    private static void RequestRewardedVideo(final String unitID) {
        // Saved before the UI-thread work is posted, so the close handler can later request again
        // with the same ID.
        lastUnitID = unitID;
        JungleRunner.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad object is fetched again on each request, and the listener is attached
                // before loadAd so the load callback reaches it.
                mAd = MobileAds.getRewardedVideoAdInstance(JungleRunner.getInstance());
                mAd.setRewardedVideoAdListener(listener);
                // Every request is tagged for child-directed treatment.
                AdRequest request = new AdRequest.Builder()
                        .tagForChildDirectedTreatment(true)
                        .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
                mAd.loadAd(unitID, request);
            }
        });
    }

    // Callbacks into the native code, called on the GL thread
    private static native void onVideoReady(String arg);
    private static native void onVideoStarted();
    private static native void onVideoEnded();
    private static native void onVideoFailedToLoad();
    /**
     * Receives the reward's type and amount as taken from the RewardItem.
     */
    private static native void onVideoWatched(String item, int value);
}
