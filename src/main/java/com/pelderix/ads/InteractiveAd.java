/*
 * Wraps one interactive ad placement for a banner-style controller. The constructor registers the
 * controller's listener under the placement id, and destroy removes it. setup asks the placement
 * loader for a campaign and reports success or failure to the controller. attach then opens
 * InteractiveActivity with the campaign URL. The loaded flag and adResult are written by the load
 * callback and read by attach and isAvailable, so attach succeeds only after a load that finished
 * before cancellation.
 */
package com.pelderix.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.interactivead.InteractiveActivity;

public class InteractiveAd extends BaseBannerAd {
   private int placementType;
   AdInfo2 adResult;
   private String placementId;
   boolean loaded;

   public InteractiveAd(AdConfig2 config, InteractiveAdController loader) {
      super(loader);
      this.loaded = false;
      this.placementType = 1;
      this.placementId = config.getPlacementId();
      this.placementType = config.getType();
      // Registration is keyed by placement id, so a later ad with the same id replaces this
      // listener until destroy unregisters it.
      InterstitialAdRegistry.getInstance().register(config.getPlacementId(), loader.getListener());
   }

   @Override
   public String getAdName() {
      return "0";
   }

   @Override
   public void setup(Context context) {
      Logger2.debug("AdTInteractive start load");
      // Both flags are reset, so isAvailable returns false until this load's callback succeeds.
      this.cancelled.set(false);
      this.loaded = false;
      if (context != null) {
         PlacementInfo placementInfo = new PlacementInfo();
         placementInfo.setPlacementId(this.placementId);
         PlacementLoader.getInstance().loadPlacement(context, placementInfo, new CampaignCache.CampaignCallback() {
            @Override
            public void onCampaign(AdInfo2 info) {
               InteractiveAd.this.adResult = info;
               // a result arriving after the timeout is kept but not reported as loaded
               if (!InteractiveAd.this.cancelled.get()) {
                  InteractiveAd.this.loaded = true;
                  // The URL is preloaded before the controller is notified.
                  WebViewManager.getInstance().preload(info.getAdUrl());
                  InteractiveAd.this.loader.notifyLoaded(InteractiveAd.this);
               }
            }

            @Override
            public void onError(String message) {
               Logger2.debug("adt errormsg:" + message);
               // Unlike onCampaign, failure is reported even if the load was already cancelled.
               InteractiveAd.this.loader.notifyFailed(InteractiveAd.this, "2001");
            }
         });
      } else {
         this.loader.notifyFailed(this, "2008");
      }
   }

   @Override
   public void attach(Context context) {
      // Also fails when a campaign arrived after cancellation, because loaded stays false then.
      if (!this.loaded) {
         this.loader.notifyFailed(this, "2007");
      } else {
         if (context != null) {
            if (this.adResult != null) {
               String url = this.adResult.getAdUrl();
               if (TextUtils.isEmpty(url)) {
                  this.loader.notifyFailed(this, "2010");
               } else {
                  // The cache entry is deleted before the click is counted and the activity
                  // started.
                  PlacementLoader.getInstance().deleteFromCache(context, this.placementId);
                  ImpressionTracker.getInstance().displayCampaign(context, this.adResult, this.placementId);
                  Intent intent = new Intent();
                  // Needed because the context passed in may not be an Activity.
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  // An explicit component targets the SDK activity inside this app.
                  intent.setComponent(new ComponentName(context, InteractiveActivity.class));
                  intent.putExtra("adurl", url);
                  intent.putExtra("placementId", this.placementId);
                  intent.putExtra("ori_data", this.adResult.getDisplayName());
                  context.startActivity(intent);
               }
            } else {
               this.loader.notifyFailed(this, "2010");
            }
         } else {
            this.loader.notifyFailed(this, "2008");
         }
      }
   }

   @Override
   public void destroy() {
      // The loaded flag is not cleared here, so isAvailable can still return true after destroy.
      InterstitialAdRegistry.getInstance().unregister(this.placementId);
   }

   @Override
   public boolean isAvailable() {
      return this.loaded;
   }
}
