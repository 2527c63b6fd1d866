/*
 * Builds navigation directions for the SIM screens: each static factory returns a NavDirections
 * pairing one action id with an argument Bundle. Eight factories take no arguments and return
 * ActionOnlyNavDirections; four return nested classes that keep their arguments in a HashMap under
 * the same keys the Bundle uses. Required arguments are stored by private constructors, optional
 * boolean flags by chained setters, and getArguments copies the map into a new Bundle on each
 * call, writing false for flags never set. equals, hashCode and toString in the nested classes all
 * read that same map.
 */
package com.calralia.ui.mysims;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.resources3.ResourceIdsC;

import com.calralia.kyc.presentation.tips.KycTipsData;

import java.io.Serializable;
import java.util.HashMap;

public abstract class MySimDirections {
   /**
    * This and the next three take their ids from ResourceIdsC, the four after them from the app's
    * R.id; none of the eight carries arguments.
    */
   public static NavDirections actionToSimHelp() {
      return new ActionOnlyNavDirections(ResourceIdsC.actionToSimHelp);
   }

   public static NavDirections actionToSimHome() {
      return new ActionOnlyNavDirections(ResourceIdsC.actionToSimHome);
   }

   public static NavDirections actionToSimSettings() {
      return new ActionOnlyNavDirections(ResourceIdsC.actionToSimSettings);
   }

   public static NavDirections actionToSimSupport() {
      return new ActionOnlyNavDirections(ResourceIdsC.actionToSimSupport);
   }

   public static NavDirections toOrders() {
      return new ActionOnlyNavDirections(com.calvania.calralia.R.id.action_to_orders);
   }

   public static NavDirections toContactUs() {
      return new ActionOnlyNavDirections(com.calvania.calralia.R.id.action_to_contact_us);
   }

   public static NavDirections toFreemiumInfo() {
      return new ActionOnlyNavDirections(com.calvania.calralia.R.id.actionToFreemiumInfo);
   }

   public static NavDirections actionToZenvedex() {
      return new ActionOnlyNavDirections(com.calvania.calralia.R.id.action_to_zenvedex);
   }

   /**
    * Fails fast: a null simType throws IllegalArgumentException here, not later when navigating.
    */
   public static ActionBriveDex actionBriveDex(int simId, String simType) {
      return new ActionBriveDex(simId, simType);
   }

   /**
    * Same null rule for simType as actionBriveDex; only the class and its action id differ.
    */
   public static ActionToTopupListDialog actionToTopupListDialog(int simId, String simType) {
      return new ActionToTopupListDialog(simId, simType);
   }

   /**
    * packageId is not checked and may be null; is_from_onetime_list can be added afterwards with
    * setFromOnetimeList.
    */
   public static ToKycDetail toKycDetail(String packageId, boolean isDestinationRequired) {
      return new ToKycDetail(packageId, isDestinationRequired);
   }

   /**
    * A null kycTipsData throws IllegalArgumentException here; the two optional flags are set on
    * the returned object through its setters.
    */
   public static ToKycTips toKycTips(KycTipsData kycTipsData) {
      return new ToKycTips(kycTipsData);
   }

   /**
    * Arguments live in a map so getArguments() and equals() can tell a set value from an unset one.
    */
   public static class ActionBriveDex implements NavDirections {
      /**
       * Holds the boxed simId Integer and the simType String under their Bundle keys; the
       * constructor stores both.
       */
      private final HashMap arguments;

      private ActionBriveDex(int simId, String simType) {
         this.arguments = new HashMap();
         // simId is put before the null check, but when simType is null the constructor throws, so
         // no half-built instance is ever returned.
         this.arguments.put("simId", simId);
         if (simType != null) {
            this.arguments.put("simType", simType);
         } else {
            throw new IllegalArgumentException("Argument \"simType\" is marked as non-null but was passed a null value.");
         }
      }

      @Override
      public int getActionId() {
         return ResourceIdsC.actionBriveDex;
      }

      @Override
      public Bundle getArguments() {
         // A new Bundle per call; with simId 5 and simType "a" it holds int simId=5 and String
         // simType="a". Both containsKey checks pass, as the constructor stores both keys.
         Bundle bundle = new Bundle();
         if (this.arguments.containsKey("simId")) {
            bundle.putInt("simId", (Integer)this.arguments.get("simId"));
         }

         if (this.arguments.containsKey("simType")) {
            bundle.putString("simType", (String)this.arguments.get("simType"));
         }

         return bundle;
      }

      public int getSimId() {
         // Unboxes the Integer the constructor always stores, so the key is present here.
         return (Integer)this.arguments.get("simId");
      }

      public String getSimType() {
         return (String)this.arguments.get("simType");
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other != null && this.getClass() == other.getClass()) {
            MySimDirections.ActionBriveDex that = (MySimDirections.ActionBriveDex)other;
            if (this.arguments.containsKey("simId") != that.arguments.containsKey("simId")) {
               return false;
            } else if (this.getSimId() != that.getSimId()) {
               return false;
            } else if (this.arguments.containsKey("simType") != that.arguments.containsKey("simType")) {
               return false;
            } else if (this.getSimType() == null) {
               if (that.getSimType() != null) {
                  return false;
               }
            } else if (!this.getSimType().equals(that.getSimType())) {
               return false;
            }

            if (this.getActionId() != that.getActionId()) {
               return false;
            } else {
               return true;
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         // Example: simId 2 and simType "a" (hash 97) give (31*(2+31)+97)*31 = 1120*31 = 34720,
         // plus the action id; int arithmetic wraps on overflow.
         int simId = this.getSimId();
         int actionId = 0;

         int result;
         if (this.getSimType() != null) {
            result = this.getSimType().hashCode();
         } else {
            result = 0;
         }

         result = (31 * (simId + 31) + result) * 31;
         // Adding actionId only when non-zero yields the same sum as adding it directly, since a
         // zero id adds nothing.
         if (this.getActionId() != 0) {
            actionId = this.getActionId();
         }

         return result + actionId;
      }

      @Override
      public String toString() {
         // Produces text such as ActionBriveDex(actionId=<id>){simId=2, simType=a}, with the id
         // printed as its int value.
         StringBuilder builder = new StringBuilder("ActionBriveDex(actionId=");
         builder.append(this.getActionId());
         builder.append("){simId=");
         builder.append(this.getSimId());
         builder.append(", simType=");
         builder.append(this.getSimType());
         builder.append("}");
         return builder.toString();
      }
   }

   /**
    * Same argument rules as ActionBriveDex, with its own action id.
    */
   public static class ActionToTopupListDialog implements NavDirections {
      private final HashMap arguments;

      private ActionToTopupListDialog(int simId, String simType) {
         this.arguments = new HashMap();
         this.arguments.put("simId", simId);
         if (simType != null) {
            this.arguments.put("simType", simType);
         } else {
            throw new IllegalArgumentException("Argument \"simType\" is marked as non-null but was passed a null value.");
         }
      }

      @Override
      public int getActionId() {
         // The one difference from ActionBriveDex: this id feeds getActionId, equals and hashCode,
         // so the same arguments hash differently whenever the two ids differ.
         return ResourceIdsC.actionToTopupListDialog;
      }

      @Override
      public Bundle getArguments() {
         Bundle bundle = new Bundle();
         if (this.arguments.containsKey("simId")) {
            bundle.putInt("simId", (Integer)this.arguments.get("simId"));
         }

         if (this.arguments.containsKey("simType")) {
            bundle.putString("simType", (String)this.arguments.get("simType"));
         }

         return bundle;
      }

      public int getSimId() {
         return (Integer)this.arguments.get("simId");
      }

      public String getSimType() {
         return (String)this.arguments.get("simType");
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other != null && this.getClass() == other.getClass()) {
            MySimDirections.ActionToTopupListDialog that = (MySimDirections.ActionToTopupListDialog)other;
            if (this.arguments.containsKey("simId") != that.arguments.containsKey("simId")) {
               return false;
            } else if (this.getSimId() != that.getSimId()) {
               return false;
            } else if (this.arguments.containsKey("simType") != that.arguments.containsKey("simType")) {
               return false;
            } else if (this.getSimType() == null) {
               if (that.getSimType() != null) {
                  return false;
               }
            } else if (!this.getSimType().equals(that.getSimType())) {
               return false;
            }

            if (this.getActionId() != that.getActionId()) {
               return false;
            } else {
               return true;
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         int simId = this.getSimId();
         int actionId = 0;

         int result;
         if (this.getSimType() != null) {
            result = this.getSimType().hashCode();
         } else {
            result = 0;
         }

         // Same formula as ActionBriveDex: simId 2 with simType "a" gives 34720 before this
         // class's action id is added.
         result = (31 * (simId + 31) + result) * 31;
         if (this.getActionId() != 0) {
            actionId = this.getActionId();
         }

         return result + actionId;
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder("ActionToTopupListDialog(actionId=");
         builder.append(this.getActionId());
         builder.append("){simId=");
         builder.append(this.getSimId());
         builder.append(", simType=");
         builder.append(this.getSimType());
         builder.append("}");
         return builder.toString();
      }
   }

   /**
    * Carries a package id, a destination-required flag and two optional flags; only
    * is_from_onetime_list has a setter here, so is_inside_viewpager is never stored and always
    * reads and bundles as false.
    */
   public static class ToKycDetail implements NavDirections {
      private final HashMap arguments;

      /**
       * packageId is stored as given, null included, and the boolean is boxed, so both keys are
       * present after construction.
       */
      private ToKycDetail(String packageId, boolean isDestinationRequired) {
         this.arguments = new HashMap();
         this.arguments.put("packageId", packageId);
         this.arguments.put("isDestinationRequired", isDestinationRequired);
      }

      @Override
      public int getActionId() {
         return ResourceIdsC.toKycDetail;
      }

      @Override
      public Bundle getArguments() {
         // Always writes four entries. Example: toKycDetail("p1", true) gives packageId "p1",
         // isDestinationRequired true, is_inside_viewpager false and is_from_onetime_list false.
         Bundle bundle = new Bundle();
         if (this.arguments.containsKey("packageId")) {
            // A null packageId goes into the Bundle as a null String under its key.
            bundle.putString("packageId", (String)this.arguments.get("packageId"));
         }

         if (this.arguments.containsKey("isDestinationRequired")) {
            bundle.putBoolean("isDestinationRequired", (Boolean)this.arguments.get("isDestinationRequired"));
         }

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

      public String getPackageId() {
         return (String)this.arguments.get("packageId");
      }

      public boolean isDestinationRequired() {
         // Unboxes the Boolean the constructor always stores.
         return (Boolean)this.arguments.get("isDestinationRequired");
      }

      /**
       * Reads false when the flag was never set, the same default getArguments() supplies.
       */
      public boolean isInsideViewpager() {
         return Boolean.TRUE.equals(this.arguments.get("is_inside_viewpager"));
      }

      /**
       * Same rule: false until setFromOnetimeList has been called.
       */
      public boolean isFromOnetimeList() {
         return Boolean.TRUE.equals(this.arguments.get("is_from_onetime_list"));
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other != null && this.getClass() == other.getClass()) {
            MySimDirections.ToKycDetail that = (MySimDirections.ToKycDetail)other;
            if (this.arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
               return false;
            } else if (this.getPackageId() == null) {
               if (that.getPackageId() != null) {
                  return false;
               }
            } else if (!this.getPackageId().equals(that.getPackageId())) {
               return false;
            }

            if (this.arguments.containsKey("isDestinationRequired") != that.arguments.containsKey("isDestinationRequired")) {
               return false;
            } else if (this.isDestinationRequired() != that.isDestinationRequired()) {
               return false;
            } else if (this.arguments.containsKey("is_inside_viewpager") != that.arguments.containsKey("is_inside_viewpager")) {
               return false;
            } else if (this.isInsideViewpager() != that.isInsideViewpager()) {
               return false;
            } else if (this.arguments.containsKey("is_from_onetime_list") != that.arguments.containsKey("is_from_onetime_list")) {
               return false;
            } else if (this.isFromOnetimeList() != that.isFromOnetimeList()) {
               return false;
            } else {
               if (this.getActionId() != that.getActionId()) {
                  return false;
               }

               return true;
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         int packageHash;
         int destinationRequired;
         int insideViewpager;
         int fromOnetimeList;
         if (this.getPackageId() != null) {
            packageHash = this.getPackageId().hashCode();
         } else {
            packageHash = 0;
         }

         if (this.isDestinationRequired()) {
            destinationRequired = 1;
         } else {
            destinationRequired = 0;
         }

         if (this.isInsideViewpager()) {
            insideViewpager = 1;
         } else {
            insideViewpager = 0;
         }

         if (this.isFromOnetimeList()) {
            fromOnetimeList = 1;
         } else {
            fromOnetimeList = 0;
         }

         // Example: null packageId, isDestinationRequired true and both flags false give
         // ((((0+31)*31+1)*31+0)*31+0)*31 = 28658942, plus the action id; int arithmetic wraps on
         // overflow.
         return ((((packageHash + 31) * 31 + destinationRequired) * 31 + insideViewpager) * 31 + fromOnetimeList) * 31 + this.getActionId();
      }

      /**
       * Mutates this instance and returns it for chaining; the flag then takes part in equals and
       * hashCode, so calling this after the object is used as a hash key changes its hash.
       */
      public MySimDirections.ToKycDetail setFromOnetimeList(boolean fromOnetimeList) {
         this.arguments.put("is_from_onetime_list", fromOnetimeList);
         return this;
      }

      @Override
      public String toString() {
         // Prints both optional flags through their getters, so unset flags show as false.
         StringBuilder builder = new StringBuilder("ToKycDetail(actionId=");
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
    * Carries a KycTipsData plus two optional flags, is_one_time and is_destination_required, each
    * stored only by its chained setter and read as false until then.
    */
   public static class ToKycTips implements NavDirections {
      private final HashMap arguments;

      private ToKycTips(KycTipsData kycTipsData) {
         this.arguments = new HashMap();
         // kycTipsData is the only required argument and the only one checked here; the flags stay
         // absent until their setters run.
         if (kycTipsData != null) {
            this.arguments.put("kycTipsData", kycTipsData);
         } else {
            throw new IllegalArgumentException("Argument \"kycTipsData\" is marked as non-null but was passed a null value.");
         }
      }

      @Override
      public int getActionId() {
         return ResourceIdsC.toKycTips;
      }

      @Override
      public Bundle getArguments() {
         Bundle bundle = new Bundle();
         if (this.arguments.containsKey("kycTipsData")) {
            KycTipsData kycTipsData = (KycTipsData)this.arguments.get("kycTipsData");
            // The branch is chosen by KycTipsData's declared class, not the runtime object: a
            // Parcelable type goes in with putParcelable, anything else falls through to the
            // Serializable check.
            if (Parcelable.class.isAssignableFrom(KycTipsData.class) || kycTipsData == null) {
               bundle.putParcelable("kycTipsData", (Parcelable)Parcelable.class.cast(kycTipsData));
            } else {
               // A type that is neither Parcelable nor Serializable fails only here, when the
               // Bundle is built, with UnsupportedOperationException; constructing the directions
               // still succeeds.
               if (!Serializable.class.isAssignableFrom(KycTipsData.class)) {
                  StringBuilder message = new StringBuilder();
                  message.append(KycTipsData.class.getName());
                  message.append(" must implement Parcelable or Serializable or must be an Enum.");
                  throw new UnsupportedOperationException(message.toString());
               }

               bundle.putSerializable("kycTipsData", (Serializable)Serializable.class.cast(kycTipsData));
            }
         }

         // Flags never set are written as false, so the Bundle always has all three keys.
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

      public KycTipsData getKycTipsData() {
         return (KycTipsData)this.arguments.get("kycTipsData");
      }

      public MySimDirections.ToKycTips setOneTime(boolean oneTime) {
         // Stores the flag on this instance and returns it, so calls chain:
         // toKycTips(data).setOneTime(true).setDestinationRequired(false).
         this.arguments.put("is_one_time", oneTime);
         return this;
      }

      /**
       * Reads false unless setOneTime was called first.
       */
      public boolean isOneTime() {
         return Boolean.TRUE.equals(this.arguments.get("is_one_time"));
      }

      public MySimDirections.ToKycTips setDestinationRequired(boolean destinationRequired) {
         this.arguments.put("is_destination_required", destinationRequired);
         return this;
      }

      /**
       * Reads false unless setDestinationRequired was called first.
       */
      public boolean isDestinationRequired() {
         return Boolean.TRUE.equals(this.arguments.get("is_destination_required"));
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other != null && this.getClass() == other.getClass()) {
            MySimDirections.ToKycTips that = (MySimDirections.ToKycTips)other;
            if (this.arguments.containsKey("kycTipsData") != that.arguments.containsKey("kycTipsData")) {
               return false;
            } else if (this.getKycTipsData() == null) {
               if (that.getKycTipsData() != null) {
                  return false;
               }
            } else if (!this.getKycTipsData().equals(that.getKycTipsData())) {
               return false;
            }

            if (this.arguments.containsKey("is_one_time") != that.arguments.containsKey("is_one_time")) {
               return false;
            } else if (this.isOneTime() != that.isOneTime()) {
               return false;
            } else if (this.arguments.containsKey("is_destination_required") != that.arguments.containsKey("is_destination_required")) {
               return false;
            } else if (this.isDestinationRequired() != that.isDestinationRequired()) {
               return false;
            } else {
               if (this.getActionId() != that.getActionId()) {
                  return false;
               }

               return true;
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         int tipsHash;
         if (this.getKycTipsData() != null) {
            tipsHash = this.getKycTipsData().hashCode();
         } else {
            tipsHash = 0;
         }

         int oneTime;
         if (this.isOneTime()) {
            oneTime = 1;
         } else {
            oneTime = 0;
         }

         int destinationRequired;
         if (this.isDestinationRequired()) {
            destinationRequired = 1;
         } else {
            destinationRequired = 0;
         }

         // Example with oneTime true, destinationRequired false and a tips hash h:
         // (((h+31)*31+1)*31+0)*31 = 29791h + 924482, plus the action id, wrapping on overflow.
         return (((tipsHash + 31) * 31 + oneTime) * 31 + destinationRequired) * 31 + this.getActionId();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder("ToKycTips(actionId=");
         builder.append(this.getActionId());
         builder.append("){kycTipsData=");
         // kycTipsData prints through its own toString.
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
