package device

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object SystemProperties {

    /**
     * The class is looked up by name through reflection; if the class or method is not found, the
     * trace is printed and null is returned.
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

    /**
     * Returns defaultValue when the lookup fails, the call throws, or the property comes back
     * null.
     */
    fun getProperty(key: String?, defaultValue: String): String {
        val property = getGetterMethod("get")
        if (property != null) {
            try {
                // Static method, so the receiver is null; a null key is passed through unchanged.
                val invoke = property.invoke(null, key)
                return invoke as String? ?: defaultValue
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return defaultValue
    }

    /**
     * Same fallback rules as getProperty; the method is looked up again on each call, nothing is
     * cached.
     */
    fun getLongProperty(key: String?, defaultValue: Long): Long {
        val property = getGetterMethod("getLong", Long::class.javaPrimitiveType)
        if (property != null) {
            try {
                val invoke = property.invoke(null, key, defaultValue)
                return invoke as Long? ?: defaultValue
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return defaultValue
    }

}
