package device

import android.os.Build
import android.os.Environment
import com.smart.mig.commonframework.base.BaseApplication
import java.io.File

object StoragePaths {

    /**
     * Empty string when getExternalDir returns null.
     */
    val path: String
        get() = getExternalDir()?.absolutePath ?: ""

    // Scoped storage on Q+ falls back to the app's own external files dir
    fun getExternalDir(): File? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            BaseApplication.getContext().getExternalFilesDir(null)
        } else {
            Environment.getExternalStorageDirectory()
        }
    }

    /**
     * Same null rule as path, but returns File.path rather than absolutePath.
     */
    fun getExternalPath(): String {
        return getExternalDir()?.path ?: ""
    }

    /** The storage root; same as path. */
    fun getStoragePath(): String = path

    /** Gives Java callers the object as Holder.INSTANCE. */
    class Holder {
        companion object {
            @JvmField
            val INSTANCE: StoragePaths = StoragePaths
        }
    }
}
