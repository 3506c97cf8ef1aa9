/*
 * Key-value settings store backed by a ContentProvider whose authority is built from the package
 * name. Each write becomes an insert holding the key, the value as a string, and a type tag: "1"
 * boolean, "2" int, "3" long, "4" string. Each read puts the key and tag into a URI path and gets
 * the value back through getType. The typed getters turn an empty or null answer into the caller's
 * default. Objects are stored by Java serialization, written as an uppercase hex string under the
 * string tag.
 */
package app.config;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ConfigStore{

	/**
	 * 数据源上下文
	 */
   private ContentResolver resolver = null;
   
   /**
    * 上下文
    */
   public Context context;

    /**
     * Static, so all instances share it, and each construction sets it again from that context's
     * package name.
     */
    private static String authorityUri;	
   /**
    * 构造器
    */
   protected ConfigStore(Context context){
	   this.context = context;
	   authorityUri = "content://" + context.getPackageName() + ".configprovicer";
	   if (resolver == null && context != null)
	      resolver = context.getContentResolver();
   }
   
   /**
    * Synchronized per instance. Exceptions are printed and OutOfMemoryError is swallowed, so a
    * failed write returns normally and the caller cannot tell it failed.
    */
   private synchronized void insertValue(String key, String value , String what){
	   try{
	       ContentValues values = new ContentValues();
           values.put("config_key", key);
           values.put("config_value", value);
           values.put("cong_what", what);
	       resolver.insert(Uri.parse(authorityUri), values);
	   }catch(Exception e){
		   e.printStackTrace();
	   }catch(OutOfMemoryError err){
		   
	   }
   }
   
   private synchronized String queryValue(String key, String what){
	   try{
		   Uri uri = Uri.parse(authorityUri + "/" + key + "/" + what);
		   // getType can return null, and the getters treat null the same as an empty string.
		   return resolver.getType(uri);
	   }catch(Exception e){
		   e.printStackTrace();
		   // Any exception during the query becomes "", which the getters then replace with their
		   // default.
		   return "";
	   }
   }
   
   /**
    * 按键值存储，字符串类型对象
    * @param key 键
    * @param value 字符串值
    */
   public void putString(final String key , final String value){
	   insertValue(key, value, "4");
   }
  
   /**
    * 按键值存储，整形数据类型
    * @param key 键
    * @param value 整型值
    */
   public void putInt(String key , int value){
	   // Numbers are stored as decimal text, for example 42 becomes "42".
	   insertValue(key, value + "", "2");
   }
   
   /**
    * 按键值存储，Long型数据类型
    */
   public void putLong(String key , long value){
	   insertValue(key, value + "", "3");
   }
   
   /**
    * 按键值存储，Boolean数据类型
    */
   public void putBoolean(String key , boolean value){
	   insertValue(key, value + "", "1");
   }
   
   /**
    * 取键值对应的布尔型的值
    * @param key 键
    * @param defValue 默认值
    */
   public boolean getBoolean(String key , boolean defValue){
	   String value = queryValue(key, "1");
	   if(TextUtils.isEmpty(value))
		   return defValue;
	   // parseBoolean returns true only for "true", ignoring case; any other stored text gives
	   // false, not the default.
	   return Boolean.parseBoolean(value);
   }
   
   /**
    * 取键值对应的字符串类型的值
    * @param key 键
    * @param defValue 默认值
    */
   public String getString(String key , String defValue){
	   String value = queryValue(key, "4");
	   if(TextUtils.isEmpty(value))
		   return defValue;
	   return value;
   }
   
   /**
    * 取键值对应的整形值
    * @param key 键
    * @param defValue 默认值
    */
   public int getInt(String key , int defValue){
	   String value = queryValue(key, "2");
	   if(TextUtils.isEmpty(value))
		   return defValue;
	   // If the stored text is not a valid int, parseInt throws NumberFormatException to the
	   // caller.
	   return Integer.parseInt(value);
   }
   
   /**
    * 取键值对应的长整型值
    * @param key 键
    * @param defValue 默认值
    */
   public long getLong(String key , long defValue){
	   String value = queryValue(key, "3");
	   if(TextUtils.isEmpty(value))
		   return defValue;
	   // If the stored text is not a valid long, parseLong throws NumberFormatException to the
	   // caller.
	   return Long.parseLong(value);
   }
   
   /**
    * 将Object 对象序列化为十六进制字符串后按键值存储
    * @param key 键
    * @param value 对象
    */
   public synchronized void putObject(String key, Object value){
	   try{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
	    ObjectOutputStream objOut = new ObjectOutputStream(bout);
	    // The value must be Serializable. Otherwise writeObject throws NotSerializableException,
	    // which is an IOException and is caught below, so nothing is stored.
	    objOut.writeObject(value);
	    
	    String output = bytesToHex(bout.toByteArray());
	    putString(key, output);
	   }catch(IOException e){
		   e.printStackTrace();
	   }catch(OutOfMemoryError err){
		   
	   }
   }
   
   /**
    * 根据key值，获取表中对应的Object对象
    * @param key 键
    */
   @SuppressWarnings({ "unchecked" ,  "rawtypes" })
   public synchronized <T> T getObject(String key, Class<T> clazz){
	   try{
	      // The default "null" fails hex decoding because 'N' is not a hex digit. That is how a
	      // missing key comes back as null.
	      String str = getString(key, "null");
	      if(TextUtils.isEmpty(str))return null;
	      byte[] buffer = hexToBytes(str);
	      if(buffer == null)return null;
	      ByteArrayInputStream bin = new ByteArrayInputStream(buffer);
	      ObjectInputStream objIn = new ObjectInputStream(bin);
	      Object ret = objIn.readObject();
	      // Unchecked cast: if the stored type does not match T, the ClassCastException appears at
	      // the caller's assignment, not here.
	      return (T)ret;
	   }catch(Exception e){
		   e.printStackTrace();
		   return null;
	   }
   }
   

   /**
    * Writes each byte as two uppercase hex digits. Masking with 0xFF makes negative bytes
    * positive, for example (byte)-1 becomes "FF", and single digits get a leading zero, for
    * example 10 becomes "0A".
    */
   public static String bytesToHex(byte[] b) {
	    if (b == null) {
	        return null;
	    } else if (b.length == 0) {
	        return "";
	    }
	    StringBuffer sb = new StringBuffer(b.length);
	    for (int i = 0; i < b.length; i++) {
	        String hex = Integer.toHexString(b[i] & 0xFF);
	        if (hex.length() < 2) {
	            sb.append(0);
	        }
	        sb.append(hex.toUpperCase());
	    }
	    return sb.toString();
   }
   
   public static byte[] hexToBytes(String s) {
	    // Accepts lowercase input by uppercasing it and ignores surrounding whitespace.
	    s = s.toUpperCase().trim();
	    int length = s.length();
	    if (length % 2 != 0) {
	        // An odd length cannot split into byte pairs, so null is returned.
	        return null;
	    }
	    byte[] buffer = new byte[length / 2];
	    for (int i = 0; i < s.length(); i++) {
	        int high = s.charAt(i);
	        if (high >= '0' && high <= '9') {
	            high -= '0';
	        } else if (high >= 'A' && high <= 'F') {
	            high = high - 'A' + 10;
	        } else {
	            return null;
	        }
	        high = high * 16;
	        // The pre-increment makes each pass use two characters. So i/2 on the next lines
	        // points at the pair's byte, for example i = 1 gives index 0 and i = 3 gives index 1.
	        int low = s.charAt(++i);
	        if (low >= '0' && low <= '9') {
	            low -= '0';
	        } else if (low >= 'A' && low <= 'F') {
	            low = low - 'A' + 10;
	        } else {
	            return null;
	        }
	        low = low + high;
	        // Example: "0AFF" decodes to {10, -1}, since 0xFF becomes -1 when cast to byte.
	        buffer[i / 2] = (byte) low;
	    }
	    return buffer;
   }
}
