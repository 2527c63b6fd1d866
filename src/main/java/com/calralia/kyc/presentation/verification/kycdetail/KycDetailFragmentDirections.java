/*
 * Builds the single navigation action that leaves the KYC detail screen for the KYC tips screen.
 * toKycTips takes a required KycTipsData, and the optional flags is_one_time and
 * is_destination_required are set through chained setters that return the action. getArguments
 * copies the map into a Bundle, using the Parcelable or Serializable form of the data and writing
 * false for unset flags. equals and hashCode compare the data, both flags and the action id.
 */
package com.calralia.kyc.presentation.verification.kycdetail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.calralia.kyc.presentation.tips.KycTipsData;

import java.io.Serializable;
import java.util.HashMap;

import resourceids.ResourceIds;

public abstract class KycDetailFragmentDirections {
   public static ToKycTipsAction toKycTips(KycTipsData kycTipsData) {
      return new ToKycTipsAction(kycTipsData);
   }

   public static class ToKycTipsAction implements NavDirections {
      /**
       * Holds the boxed argument values under their Bundle keys; the optional flags have no entry
       * until their setters are called.
       */
      private final HashMap arguments = new HashMap();

      private ToKycTipsAction(KycTipsData kycTipsData) {
         // A null KycTipsData throws IllegalArgumentException, so the map always holds non-null
         // data.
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
            // Parcelable types, or a null value, take the putParcelable branch. Serializable types
            // take putSerializable, and any other type makes getArguments throw.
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

         // Unset flags are still written, as false, so the destination always finds both keys.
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
            KycDetailFragmentDirections.ToKycTipsAction other = (KycDetailFragmentDirections.ToKycTipsAction)object;
            // Presence of each key must match before the values are compared. A KycTipsData
            // mismatch, by equals with nulls counting as equal, breaks the labelled block and
            // returns false.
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

                  // A flag explicitly set to false is unequal to one never set, because the
                  // presence check runs before the value check.
                  if (this.arguments.containsKey("is_one_time") != other.arguments.containsKey("is_one_time")) {
                     return false;
                  } else if (this.isOneTime() != other.isOneTime()) {
                     return false;
                  } else if (this.arguments.containsKey("is_destination_required") != other.arguments.containsKey("is_destination_required")) {
                     return false;
                  } else if (this.isDestinationRequired() != other.isDestinationRequired()) {
                     return false;
                  } else {
                     // The action ids are compared only after all the arguments have matched.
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
       * Reads the stored Boolean; a flag that was never set reads as false, matching the bundle
       * default.
       */
      public boolean isDestinationRequired() {
         return Boolean.TRUE.equals(this.arguments.get("is_destination_required"));
      }

      public boolean isOneTime() {
         return Boolean.TRUE.equals(this.arguments.get("is_one_time"));
      }

      /**
       * Stores the boxed flag and returns this for chaining.
       */
      public KycDetailFragmentDirections.ToKycTipsAction setDestinationRequired(boolean destinationRequired) {
         this.arguments.put("is_destination_required", destinationRequired);
         return this;
      }

      public KycDetailFragmentDirections.ToKycTipsAction setOneTime(boolean oneTime) {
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

         // This is the standard 31-based fold over data hash, one-time bit, destination bit and
         // action id, in wrapping int arithmetic. Example: h the data hash, one-time true,
         // destination false gives (((31+h)*31+1)*31+0)*31 plus the action id.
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
