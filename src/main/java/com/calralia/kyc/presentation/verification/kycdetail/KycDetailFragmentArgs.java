/*
 * Reads the KYC detail screen's navigation arguments out of a Bundle and exposes them through
 * typed getters. fromBundle is the only way to build an instance. It requires packageId and
 * isDestinationRequired, fills in false for the two optional flags, and so leaves all four map
 * entries set. equals and hashCode cover the argument values only, since no action id is involved.
 */
package com.calralia.kyc.presentation.verification.kycdetail;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class KycDetailFragmentArgs implements NavArgs {
   private final HashMap arguments = new HashMap();

   /**
    * Private so that instances come only from fromBundle, which guarantees that every key is
    * present.
    */
   private KycDetailFragmentArgs() {
   }

   public static KycDetailFragmentArgs fromBundle(Bundle bundle) {
      KycDetailFragmentArgs args = new KycDetailFragmentArgs();
      // Sets the class loader before any read, so that values stored in the Bundle are resolved
      // with this class's loader.
      bundle.setClassLoader(KycDetailFragmentArgs.class.getClassLoader());
      // packageId is checked first, so a Bundle missing both required keys reports packageId. A
      // key that is present with a null value passes and yields a null packageId.
      if (bundle.containsKey("packageId")) {
         String packageId = bundle.getString("packageId");
         args.arguments.put("packageId", packageId);
         if (bundle.containsKey("isDestinationRequired")) {
            boolean destinationRequired = bundle.getBoolean("isDestinationRequired");
            args.arguments.put("isDestinationRequired", destinationRequired);
            if (bundle.containsKey("is_inside_viewpager")) {
               boolean insideViewpager = bundle.getBoolean("is_inside_viewpager");
               args.arguments.put("is_inside_viewpager", insideViewpager);
            } else {
               // Missing optional flags default to false, which keeps the casting getters below
               // from unboxing null.
               args.arguments.put("is_inside_viewpager", false);
            }

            if (bundle.containsKey("is_from_onetime_list")) {
               boolean fromOnetimeList = bundle.getBoolean("is_from_onetime_list");
               args.arguments.put("is_from_onetime_list", fromOnetimeList);
            } else {
               args.arguments.put("is_from_onetime_list", false);
            }

            return args;
         } else {
            throw new IllegalArgumentException("Required argument \"isDestinationRequired\" is missing and does not have an android:defaultValue");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"packageId\" is missing and does not have an android:defaultValue");
      }
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null && this.getClass() == object.getClass()) {
         KycDetailFragmentArgs other = (KycDetailFragmentArgs)object;
         // The same labelled-block pattern as in the directions classes: a packageId mismatch
         // falls through to return false, and two null ids count as equal.
         if (this.arguments.containsKey("packageId") != other.arguments.containsKey("packageId")) {
            return false;
         } else {
            boolean result;
            packageIdMismatch: {
               if (this.getPackageId() == null) {
                  if (other.getPackageId() != null) {
                     break packageIdMismatch;
                  }
               } else if (!this.getPackageId().equals(other.getPackageId())) {
                  break packageIdMismatch;
               }

               if (this.arguments.containsKey("isDestinationRequired") != other.arguments.containsKey("isDestinationRequired")) {
                  return false;
               } else if (this.isDestinationRequired() != other.isDestinationRequired()) {
                  return false;
               } else if (this.arguments.containsKey("is_inside_viewpager") != other.arguments.containsKey("is_inside_viewpager")) {
                  return false;
               } else if (this.isInsideViewpager() != other.isInsideViewpager()) {
                  return false;
               } else if (this.arguments.containsKey("is_from_onetime_list") != other.arguments.containsKey("is_from_onetime_list")) {
                  return false;
               } else {
                  // The last flag is compared here and decides the result; no action id takes
                  // part.
                  if (this.isFromOnetimeList() == other.isFromOnetimeList()) {
                     result = true;
                  } else {
                     result = false;
                  }

                  return result;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   public String getPackageId() {
      return (String)this.arguments.get("packageId");
   }

   public boolean isDestinationRequired() {
      // Unboxes directly; this is safe only because fromBundle always stores the key.
      return (Boolean)this.arguments.get("isDestinationRequired");
   }

   public boolean isFromOnetimeList() {
      return (Boolean)this.arguments.get("is_from_onetime_list");
   }

   public boolean isInsideViewpager() {
      return (Boolean)this.arguments.get("is_inside_viewpager");
   }

   @Override
   public int hashCode() {
      String packageId = this.getPackageId();
      int packageIdHash;
      if (packageId != null) {
         packageIdHash = this.getPackageId().hashCode();
      } else {
         packageIdHash = 0;
      }

      byte trueBit = 1;
      byte destinationRequiredBit;
      if (this.isDestinationRequired()) {
         destinationRequiredBit = 1;
      } else {
         destinationRequiredBit = 0;
      }

      byte insideViewpagerBit;
      if (this.isInsideViewpager()) {
         insideViewpagerBit = 1;
      } else {
         insideViewpagerBit = 0;
      }

      byte fromOnetimeListBit;
      if (this.isFromOnetimeList()) {
         fromOnetimeListBit = trueBit;
      } else {
         fromOnetimeListBit = 0;
      }

      // Unlike the directions hash, this one adds no action id. Example: null packageId,
      // isDestinationRequired true, both optional flags false gives (((31+0)*31+1)*31+0)*31+0,
      // which is 924482.
      return (((31 + packageIdHash) * 31 + destinationRequiredBit) * 31 + insideViewpagerBit) * 31 + fromOnetimeListBit;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("KycDetailFragmentArgs{packageId=");
      builder.append(this.getPackageId());
      builder.append(", isDestinationRequired=");
      builder.append(this.isDestinationRequired());
      builder.append(", isInsideViewpager=");
      builder.append(this.isInsideViewpager());
      builder.append(", isFromOnetimeList=");
      builder.append(this.isFromOnetimeList());
      builder.append("}");
      return builder.toString();
   }
}
