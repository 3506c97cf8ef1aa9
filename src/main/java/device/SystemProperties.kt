/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties class.
 * Whenever the class, the method or the call is unavailable, the caller's default is returned.
 */
package device

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object SystemProperties {

    /**
     * Looks up a static method taking a String key followed by the given parameter types; a
     * missing class or method yields null, so callers fall back to their default.
     */
    private fun getGetterMethod(name: String, vararg defaultType: Class<*>?): Method? {
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            return clazz.getDeclaredMethod(name, String::class.java, *defaultType)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        return null
    }

    fun getProperty(key: String?, defaultValue: String): String {
        val getter = getGetterMethod("get")
        if (getter != null) {
            try {
                val value = getter.invoke(null, key)
                // A null result from the platform is mapped to the default.
                return value as String? ?: defaultValue
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return defaultValue
    }

    fun getLongProperty(key: String?, defaultValue: Long): Long {
        // javaPrimitiveType selects the getLong overload taking a primitive long, not a boxed
        // Long.
        val getter = getGetterMethod("getLong", Long::class.javaPrimitiveType)
        if (getter != null) {
            try {
                // The default goes to the platform call as well as being the fallback when
                // reflection fails.
                val value = getter.invoke(null, key, defaultValue)
                return value as Long? ?: defaultValue
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return defaultValue
    }

}
