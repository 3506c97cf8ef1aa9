/*
 * Parses and writes the notice dialog settings, seven optional sections each holding string
 * values, by hand with org.json. fromJson builds a JSONObject and, for each section key present as
 * an object, calls that section's fromJson, which copies its keys with optString. toJson reverses
 * this, asking each non-null section for its JSONObject and putting it under the same key.
 * Sections are independent, so a missing or non-object section leaves only that field null. Errors
 * are swallowed and logged through Logger2 only when DebugFlag.isEnabled() returns true.
 */
package com.smart.cleaner.setting.control.bean;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudControlNoticeDialogBean implements Serializable {
    /**
     * Each section field is null when its key was absent or its value was not a JSON object, so
     * callers must null-check a section before reading it.
     */
    public CommonBean common;
    public JunkBean junk;
    public SavedBatteryBean savedBattery;
    public VelvoTraBean velvotra;
    public BoostBean boost;
    public ApplockBean applock;
    public AntivirusBean antivirus;

    /**
     * Returns null only for a null string. Unparsable text, including the empty string, makes the
     * JSONObject constructor throw, which is caught, so the result is then a bean with all seven
     * sections null, just as for "{}".
     */
    public static CloudControlNoticeDialogBean fromJson(String string){
        if(string == null){
            return null;
        }
        CloudControlNoticeDialogBean retBean = new CloudControlNoticeDialogBean();
       try{
           JSONObject jsonObject = new JSONObject(string);
           // optJSONObject returns null both for a missing key and for a value that is not an
           // object, so {"common":5} leaves common null without raising an error.
           JSONObject commonObject = jsonObject.optJSONObject("common");
           if(commonObject != null){
               retBean.common = CommonBean.fromJson(commonObject);
           }

           JSONObject junkObject = jsonObject.optJSONObject("junk");
           if(junkObject != null){
               retBean.junk = JunkBean.fromJson(junkObject);
           }

           JSONObject savedBatteryObject = jsonObject.optJSONObject("savedBattery");
           if(savedBatteryObject != null){
               retBean.savedBattery = SavedBatteryBean.fromJson(savedBatteryObject);
           }

           JSONObject antivirusObject = jsonObject.optJSONObject("antivirus");
           if(antivirusObject != null){
               retBean.antivirus = AntivirusBean.fromJson(antivirusObject);
           }
           JSONObject AppLockObject = jsonObject.optJSONObject("applock");
           if(AppLockObject != null){
               retBean.applock = ApplockBean.fromJson(AppLockObject);
           }
           // The key for this section is velvotra in lowercase, the same as the field name rather
           // than the class name.
           JSONObject VelvoTraObject = jsonObject.optJSONObject("velvotra");
           if(VelvoTraObject != null){
               retBean.velvotra = VelvoTraBean.fromJson(VelvoTraObject);
           }
           JSONObject boostObject = jsonObject.optJSONObject("boost");
           if(boostObject != null){
               retBean.boost = BoostBean.fromJson(boostObject);
           }

       }catch (Exception e){
           // Only the JSONObject constructor here can throw, because the opt lookups and the
           // section parsers do not, so this branch is reached only for unparsable input.
           if(DebugFlag.isEnabled()){
               Logger2.logException(e);
           }
       }
       return retBean;
    }

    /**
     * Writes only the non-null sections, so a bean with every section null gives "{}". Output from
     * this method parses back into a bean with the same values, because each section writes its
     * fields under the keys its fromJson reads.
     */
    public String toJson(){
        JSONObject jsonObject = new JSONObject();
        try{
            if(common != null){
                // putOpt adds nothing for a null value; a non-null section never hits that case
                // here, since every section's toJson returns an object.
                jsonObject.putOpt("common",common.toJson());
            }
            if(junk != null){
                jsonObject.putOpt("junk",junk.toJson());
            }
            if(savedBattery != null){
                jsonObject.putOpt("savedBattery", savedBattery.toJson());
            }
            if(antivirus != null){
                jsonObject.putOpt("antivirus", antivirus.toJson());
            }
            if(applock != null){
                jsonObject.putOpt("applock", applock.toJson());
            }
             if(boost != null){
                jsonObject.putOpt("boost", boost.toJson());
            }
            if(velvotra != null){
                jsonObject.putOpt("velvotra", velvotra.toJson());
            }
        }catch (JSONException e){
            if(DebugFlag.isEnabled()){
                Logger2.logException(e);
            }
        }
        return jsonObject.toString();
    }
    @Override
    public String toString() {
        // Wraps each section's own toString in single quotes, so a missing section prints as
        // 'null'.
        return "CloudControlNoticeDialogBean{" +
                "common='" + common + '\'' +
                ", junk='" + junk + '\'' +
                ", savedBattery='" + savedBattery + '\'' +
                ", velvotra='" + velvotra + '\'' +
                ", boost='" + boost + '\'' +
                ", applock='" + applock + '\'' +
                ", antivirus='" + antivirus + '\'' +
                '}';
    }

    /**
     * dialogMaxCount is kept as a string, so a caller needing a number must parse it and handle
     * the empty string that fromJson stores for a missing key.
     */
    public static class CommonBean implements Serializable {
        public String dialogMaxCount;

        /**
         * Returns null for null input, so callers may pass an optJSONObject result straight in;
         * otherwise it always returns a bean.
         */
        public static CommonBean fromJson(JSONObject jsonObject){
            if(jsonObject == null){
                return null;
            }
            CommonBean retBean = new CommonBean();
            // optString gives "" for a missing key and converts other values to text, so
            // {"dialogMaxCount":3} yields "3".
            retBean.dialogMaxCount = jsonObject.optString("dialogMaxCount");
            return retBean;
        }

        /**
         * putOpt skips a null field, so a bean built with new and never filled writes {}, while
         * one from fromJson writes the key with "" even if the source lacked it.
         */
        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.putOpt("dialogMaxCount",dialogMaxCount);
            }catch (JSONException e){
                 if(DebugFlag.isEnabled()){
                     Logger2.logException(e);
                 }
            }
            return jsonObject;
        }

        @Override
        public String toString() {
            return "CommonBean{" +
                    "dialogMaxCount='" + dialogMaxCount + '\'' +
                    '}';
        }
    }

    /**
     * Two switch values and a count, all strings read by key, with the same field-for-key pattern
     * as the other sections.
     */
    public static class JunkBean implements Serializable {
        public String junkSizeTotalDialogSwitch;
        public String junkSizePercentDialogSwitch;
        public String junkCount;

        public static JunkBean fromJson(JSONObject jsonObject){
            if(jsonObject == null){
                return null;
            }
            JunkBean retBean = new JunkBean();
            // Example: {"junkCount":"3"} gives junkCount "3" and both switch fields "". Writing
            // the bean back with toJson then emits all three keys, with the two switches as empty
            // strings.
            retBean.junkSizeTotalDialogSwitch = jsonObject.optString("junkSizeTotalDialogSwitch");
            retBean.junkSizePercentDialogSwitch = jsonObject.optString("junkSizePercentDialogSwitch");
            retBean.junkCount = jsonObject.optString("junkCount");
            return retBean;
        }

        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try{
                // The keys are written in a different order from the one fromJson reads them in;
                // lookups are by name, so order has no effect on reading.
                jsonObject.putOpt("junkSizePercentDialogSwitch",junkSizePercentDialogSwitch);
                jsonObject.putOpt("junkSizeTotalDialogSwitch",junkSizeTotalDialogSwitch);
                jsonObject.putOpt("junkCount",junkCount);
            }catch (JSONException e){
                if(DebugFlag.isEnabled()){
                    Logger2.logException(e);
                }
            }
            return jsonObject;
        }

        @Override
        public String toString() {
            return "JunkBean{" +
                    "junkSizeTotalDialogSwitch='" + junkSizeTotalDialogSwitch + '\'' +
                    ", junkSizePercentDialogSwitch='" + junkSizePercentDialogSwitch + '\'' +
                    ", junkCount='" + junkCount + '\'' +
                    '}';
        }
    }

    /**
     * Three strings read and written under keys identical to the field names, including the
     * spelling of savedBatteryPrecent.
     */
    public static class SavedBatteryBean implements Serializable {
        public String savedBatteryCount;
        public String savedBatteryDialogSwitch;
        public String savedBatteryPrecent;

        public static SavedBatteryBean fromJson(JSONObject jsonObject){
            if(jsonObject == null){
                return null;
            }
            SavedBatteryBean retBean = new SavedBatteryBean();
            retBean.savedBatteryCount = jsonObject.optString("savedBatteryCount");
            retBean.savedBatteryDialogSwitch =jsonObject.optString("savedBatteryDialogSwitch");
            // The key string here must stay identical to the one in toJson, or values written
            // earlier are read back as "".
            retBean.savedBatteryPrecent = jsonObject.optString("savedBatteryPrecent");

            return retBean;
        }
        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.putOpt("savedBatteryCount",savedBatteryCount);
                jsonObject.putOpt("savedBatteryDialogSwitch",savedBatteryDialogSwitch);
                jsonObject.putOpt("savedBatteryPrecent",savedBatteryPrecent);
            }catch (JSONException e){
                if(DebugFlag.isEnabled()){
                    Logger2.logException(e);
                }
            }
            return jsonObject;
        }
        @Override
        public String toString() {
            return "SavedBatteryBean{" +
                    "savedBatteryCount='" + savedBatteryCount + '\'' +
                    ", savedBatteryDialogSwitch='" + savedBatteryDialogSwitch + '\'' +
                    ", savedBatteryPrecent='" + savedBatteryPrecent + '\'' +
                    '}';
        }
    }

    /**
     * Has the same shape as ApplockBean, VelvoTraBean and BoostBean: a count and a dialog switch,
     * both strings, stored under keys equal to the field names.
     */
    public static class AntivirusBean implements Serializable {
        public String antivirusCount;
        public String antivirusDialogSwitch;

        /**
         * A null object yields null; any other object yields a bean whose two fields are non-null,
         * possibly "".
         */
        public static AntivirusBean fromJson(JSONObject jsonObject){
            if(jsonObject == null){
                return null;
            }
            AntivirusBean ret = new AntivirusBean();
            ret.antivirusCount = jsonObject.optString("antivirusCount");
            ret.antivirusDialogSwitch = jsonObject.optString("antivirusDialogSwitch");
            return ret;
        }

        /**
         * Fields set to null by hand are left out, so reading the result back gives "" for them
         * rather than null.
         */
        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.putOpt("antivirusCount",antivirusCount);
                jsonObject.putOpt("antivirusDialogSwitch",antivirusDialogSwitch);
            }catch (JSONException e){
                if(DebugFlag.isEnabled()){
                    Logger2.logException(e);
                }
            }
            return jsonObject;
        }
        @Override
        public String toString() {
            return "AntivirusBean{" +
                    "antivirusCount='" + antivirusCount + '\'' +
                    ", antivirusDialogSwitch='" + antivirusDialogSwitch + '\'' +
                    '}';
        }
    }

    public static class ApplockBean implements Serializable {
        public String applockCount;
        public String applockDialogSwitch;

        /**
         * Like the other section parsers, it copies its two keys with optString, so missing keys
         * become "".
         */
        public static ApplockBean fromJson(JSONObject jsonObject){
           if(jsonObject == null){
               return null;
           }
            ApplockBean ret = new ApplockBean();
           ret.applockCount = jsonObject.optString("applockCount");
           ret.applockDialogSwitch = jsonObject.optString("applockDialogSwitch");
           return ret;
        }

        /**
         * Both keys are written only when their fields are non-null, matching the keys fromJson
         * reads.
         */
        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.putOpt("applockCount",applockCount);
            jsonObject.putOpt("applockDialogSwitch",applockDialogSwitch);
         }catch (JSONException e){
             if(DebugFlag.isEnabled()){
                 Logger2.logException(e);
             }
         }
            return jsonObject;
        }
        @Override
        public String toString() {
            return "ApplockBean{" +
                    "applockCount='" + applockCount + '\'' +
                    ", applockDialogSwitch='" + applockDialogSwitch + '\'' +
                    '}';
        }
    }

    /**
     * Its JSON keys match the field names exactly, including case, and the outer object stores it
     * under velvotra.
     */
    public static class VelvoTraBean implements Serializable {
        public String velvotraCount;
        public String velvotraDialogSwitch;

        /**
         * Returns null for null input; otherwise both fields are set, to "" when a key is absent.
         */
        public static VelvoTraBean fromJson(JSONObject jsonObject){
            if(jsonObject == null){
                return null;
            }
            VelvoTraBean ret = new VelvoTraBean();
            ret.velvotraCount = jsonObject.optString("velvotraCount");
            ret.velvotraDialogSwitch = jsonObject.optString("velvotraDialogSwitch");
            return ret;
        }
        /**
         * Writes the two fields back under the same keys fromJson reads, leaving out any that are
         * null.
         */
        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.putOpt("velvotraCount",velvotraCount);
                jsonObject.putOpt("velvotraDialogSwitch",velvotraDialogSwitch);
            }catch (JSONException e){
                if(DebugFlag.isEnabled()){
                    Logger2.logException(e);
                }
            }
            return jsonObject;
        }

        @Override
        public String toString() {
            return "VelvoTraBean{" +
                    "velvotraCount='" + velvotraCount + '\'' +
                    ", velvotraDialogSwitch='" + velvotraDialogSwitch + '\'' +
                    '}';
        }
    }

    /**
     * The outer toJson writes this section just before velvotra, while fromJson reads it just
     * after; the order has no effect, since each section is looked up by key.
     */
    public static class BoostBean implements Serializable {
        public String boostCount;
        public String boostDialogSwitch;

        /**
         * The count stays a string here; converting it to a number is left to the caller.
         */
        public static BoostBean fromJson(JSONObject jsonObject){
            if(jsonObject == null){
                return null;
            }
            BoostBean ret = new BoostBean();
            ret.boostCount = jsonObject.optString("boostCount");
            ret.boostDialogSwitch = jsonObject.optString("boostDialogSwitch");
            return ret;
        }
        /**
         * A null field is left out, so the object may be empty if neither field was set.
         */
        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.putOpt("boostCount",boostCount);
                jsonObject.putOpt("boostDialogSwitch",boostDialogSwitch);
            }catch (JSONException e){
                if(DebugFlag.isEnabled()){
                    Logger2.logException(e);
                }
            }
            return jsonObject;
        }

        @Override
        public String toString() {
            return "BoostBean{" +
                    "boostCount='" + boostCount + '\'' +
                    ", boostDialogSwitch='" + boostDialogSwitch + '\'' +
                    '}';
        }
    }
}
