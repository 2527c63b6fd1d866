/*
 * Builds the navigation actions that leave the identity verification screen: one opens the KYC
 * detail screen and one opens the KYC tips screen. Each action stores its arguments in a HashMap,
 * optional flags are added through chained setters, and getArguments copies everything into a
 * Bundle, filling in false for any flag that was never set. equals and hashCode compare the
 * arguments together with the action id, so two actions built with the same values are equal.
 */
package com.calralia.kyc.presentation.verification;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.calralia.kyc.presentation.tips.KycTipsData;

import java.io.Serializable;
import java.util.HashMap;

import resourceids.ResourceIds;

public abstract class IdentityVerificationFragmentDirections {
   /**
    * isDestinationRequired is autoboxed when it is stored, so the getter below always finds a
    * Boolean under that key.
    */
   public static ToKycDetailAction toKycDetail(String packageId, boolean isDestinationRequired) {
      return new ToKycDetailAction(packageId, isDestinationRequired);
   }

   public static ToKycTipsAction toKycTips(KycTipsData kycTipsData) {
      return new ToKycTipsAction(kycTipsData);
   }

   /**
    * Carries packageId and isDestinationRequired, which are both required, plus two optional
    * flags. Only is_from_onetime_list has a setter, so is_inside_viewpager stays absent from the
    * map and reads as false.
    */
   public static class ToKycDetailAction implements NavDirections {
      private final HashMap arguments = new HashMap();

      private ToKycDetailAction(String packageId, boolean isDestinationRequired) {
         // A null packageId is accepted and stored as is; getArguments then writes a null string
         // into the Bundle.
         this.arguments.put("packageId", packageId);
         this.arguments.put("isDestinationRequired", isDestinationRequired);
      }

      @Override
      public Bundle getArguments() {
         Bundle bundle = new Bundle();
         if (this.arguments.containsKey("packageId")) {
            bundle.putString("packageId", (String)this.arguments.get("packageId"));
         }

         if (this.arguments.containsKey("isDestinationRequired")) {
            bundle.putBoolean("isDestinationRequired", (Boolean)this.arguments.get("isDestinationRequired"));
         }

         // The else branches below write false for absent keys, so the receiving side always finds
         // all four keys.
         if (this.arguments.containsKey("is_inside_viewpager")) {
            bundle.putBoolean("is_inside_viewpager", (Boolean)this.arguments.get("is_inside_viewpager"));
         } else {
            bundle.putBoolean("is_inside_viewpager", false);
         }

         if (this.arguments.containsKey("is_from_onetime_list")) {
            bundle.putBoolean("is_from_onetime_list", (Boolean)this.arguments.get("is_from_onetime_list"));
         } else {
            bundle.putBoolean("is_from_onetime_list", false);
         }

         return bundle;
      }

      @Override
      public int getActionId() {
         return ResourceIds.toKycDetail;
      }

      @Override
      public boolean equals(Object object) {
         if (this == object) {
            return true;
         } else if (object != null && this.getClass() == object.getClass()) {
            IdentityVerificationFragmentDirections.ToKycDetailAction other = (IdentityVerificationFragmentDirections.ToKycDetailAction)object;
            // Both maps must agree on whether each key is present, and then on its value. A
            // packageId mismatch breaks out of the labelled block to the final return false.
            if (this.arguments.containsKey("packageId") != other.arguments.containsKey("packageId")) {
               return false;
            } else {
               boolean result;
               packageIdMismatch: {
                  // Two null package ids count as equal; otherwise String.equals decides.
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
                  } else if (this.isFromOnetimeList() != other.isFromOnetimeList()) {
                     return false;
                  } else {
                     // The action ids are compared last, after every argument has matched.
                     if (this.getActionId() == other.getActionId()) {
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

      /**
       * These getters read the stored Boolean; the optional flags have no map entry until set, so
       * before a setter call they read as false, matching the bundle default.
       */
      public boolean isDestinationRequired() {
         // Unboxes directly; the constructor always stores this key, so the cast never meets a
         // missing value.
         return (Boolean)this.arguments.get("isDestinationRequired");
      }

      public boolean isFromOnetimeList() {
         // Boolean.TRUE.equals returns false both for an absent key and for a stored false.
         return Boolean.TRUE.equals(this.arguments.get("is_from_onetime_list"));
      }

      public boolean isInsideViewpager() {
         return Boolean.TRUE.equals(this.arguments.get("is_inside_viewpager"));
      }

      /**
       * Returns this so that calls can be chained onto toKycDetail(...).
       */
      public IdentityVerificationFragmentDirections.ToKycDetailAction setFromOnetimeList(boolean fromOnetimeList) {
         this.arguments.put("is_from_onetime_list", fromOnetimeList);
         return this;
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

         // Uses the usual 31-multiplier fold, in int arithmetic that wraps on overflow. Example:
         // null packageId, isDestinationRequired true, other flags false gives
         // ((((31+0)*31+1)*31+0)*31+0)*31, which is 28658942, plus the action id.
         return ((((31 + packageIdHash) * 31 + destinationRequiredBit) * 31 + insideViewpagerBit) * 31 + fromOnetimeListBit) * 31 + this.getActionId();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("ToKycDetail(actionId=");
         builder.append(this.getActionId());
         builder.append("){packageId=");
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

   /**
    * Carries a required KycTipsData and two optional flags, is_one_time and
    * is_destination_required, which are set through chained setters.
    */
   public static class ToKycTipsAction implements NavDirections {
      private final HashMap arguments = new HashMap();

      private ToKycTipsAction(KycTipsData kycTipsData) {
         // A null value is rejected at construction, so getKycTipsData never returns null.
         if (kycTipsData != null) {
            this.arguments.put("kycTipsData", kycTipsData);
         } else {
            throw new IllegalArgumentException("Argument \"kycTipsData\" is marked as non-null but was passed a null value.");
         }
      }

      @Override
      public Bundle getArguments() {
         Bundle bundle = new Bundle();
         if (this.arguments.containsKey("kycTipsData")) {
            KycTipsData kycTipsData = (KycTipsData)this.arguments.get("kycTipsData");
            // This branch is chosen by KycTipsData's type. If the type implements Parcelable, or
            // the value is null, it is stored with putParcelable. Otherwise the type must be
            // Serializable, or getArguments throws UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(KycTipsData.class) && kycTipsData != null) {
               if (Serializable.class.isAssignableFrom(KycTipsData.class)) {
                  bundle.putSerializable("kycTipsData", (Serializable)Serializable.class.cast(kycTipsData));
               } else {
                  throw new UnsupportedOperationException(KycTipsData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
               }
            } else {
               bundle.putParcelable("kycTipsData", (Parcelable)Parcelable.class.cast(kycTipsData));
            }
         }

         // Absent flags are written as false, matching what the getters report.
         if (this.arguments.containsKey("is_one_time")) {
            bundle.putBoolean("is_one_time", (Boolean)this.arguments.get("is_one_time"));
         } else {
            bundle.putBoolean("is_one_time", false);
         }

         if (this.arguments.containsKey("is_destination_required")) {
            bundle.putBoolean("is_destination_required", (Boolean)this.arguments.get("is_destination_required"));
         } else {
            bundle.putBoolean("is_destination_required", false);
         }

         return bundle;
      }

      @Override
      public int getActionId() {
         return ResourceIds.toKycTips;
      }

      @Override
      public boolean equals(Object object) {
         if (this == object) {
            return true;
         } else if (object != null && this.getClass() == object.getClass()) {
            IdentityVerificationFragmentDirections.ToKycTipsAction other = (IdentityVerificationFragmentDirections.ToKycTipsAction)object;
            // The data objects are compared with KycTipsData.equals, two nulls count as equal, and
            // a mismatch exits the labelled block to return false.
            if (this.arguments.containsKey("kycTipsData") != other.arguments.containsKey("kycTipsData")) {
               return false;
            } else {
               boolean result;
               kycTipsDataMismatch: {
                  if (this.getKycTipsData() == null) {
                     if (other.getKycTipsData() != null) {
                        break kycTipsDataMismatch;
                     }
                  } else if (!this.getKycTipsData().equals(other.getKycTipsData())) {
                     break kycTipsDataMismatch;
                  }

                  // Each flag has to match both in whether it was set and in its value, so a flag
                  // set to false does not equal a flag that was never set, even though both read
                  // as false.
                  if (this.arguments.containsKey("is_one_time") != other.arguments.containsKey("is_one_time")) {
                     return false;
                  } else if (this.isOneTime() != other.isOneTime()) {
                     return false;
                  } else if (this.arguments.containsKey("is_destination_required") != other.arguments.containsKey("is_destination_required")) {
                     return false;
                  } else if (this.isDestinationRequired() != other.isDestinationRequired()) {
                     return false;
                  } else {
                     if (this.getActionId() == other.getActionId()) {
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

      public KycTipsData getKycTipsData() {
         return (KycTipsData)this.arguments.get("kycTipsData");
      }

      /**
       * Reads as false if the flag was never set, since the map then holds no Boolean for it,
       * matching the bundle default.
       */
      public boolean isDestinationRequired() {
         return Boolean.TRUE.equals(this.arguments.get("is_destination_required"));
      }

      public boolean isOneTime() {
         return Boolean.TRUE.equals(this.arguments.get("is_one_time"));
      }

      /**
       * Stores the flag and returns this, so that calls chain after toKycTips(...).
       */
      public IdentityVerificationFragmentDirections.ToKycTipsAction setDestinationRequired(boolean destinationRequired) {
         this.arguments.put("is_destination_required", destinationRequired);
         return this;
      }

      public IdentityVerificationFragmentDirections.ToKycTipsAction setOneTime(boolean oneTime) {
         this.arguments.put("is_one_time", oneTime);
         return this;
      }

      @Override
      public int hashCode() {
         KycTipsData kycTipsData = this.getKycTipsData();
         int kycTipsDataHash;
         if (kycTipsData != null) {
            kycTipsDataHash = this.getKycTipsData().hashCode();
         } else {
            kycTipsDataHash = 0;
         }

         byte oneTimeBit;
         if (this.isOneTime()) {
            oneTimeBit = 1;
         } else {
            oneTimeBit = 0;
         }

         byte destinationRequiredBit = 1;
         if (!this.isDestinationRequired()) {
            destinationRequiredBit = 0;
         }

         // Folds the data hash, then the one-time bit, then the destination bit, then the action
         // id, multiplying by 31 at each step. With both flags false this is ((31+h)*31*31)*31
         // plus the action id, where h is the data hash.
         return (((31 + kycTipsDataHash) * 31 + oneTimeBit) * 31 + destinationRequiredBit) * 31 + this.getActionId();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("ToKycTips(actionId=");
         builder.append(this.getActionId());
         builder.append("){kycTipsData=");
         builder.append(this.getKycTipsData());
         builder.append(", isOneTime=");
         builder.append(this.isOneTime());
         builder.append(", isDestinationRequired=");
         builder.append(this.isDestinationRequired());
         builder.append("}");
         return builder.toString();
      }
   }
}
