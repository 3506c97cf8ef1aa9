package app.config

import android.content.Context
import app.network.RetrofitManager
import com.smart.cleaner.base.task.AbstractReportTask
import com.smart.cleaner.util.support.LanguageConfig
import space.network.net.common.ICleanService
import java.util.Locale

object CloudConfigManager {

    private const val PREFS = "cloud_config"
    private const val KEY_GRAY = "gray_config"

    /** The single manager; the context is only needed by the calls that read settings. */
    @JvmStatic
    fun getInstance(context: Context?): CloudConfigManager = this

    /**
     * enqueue returns at once; CloudConfigCallback stores the result when it arrives.
     */
    fun requestCloudConfig(context: Context) {
        val manager = RetrofitManager.getInstance(context, AbstractReportTask.getServerBaseUrl())
        manager.retrofit.create(ICleanService::class.java)
            .getConfigInfo()
            .enqueue(CloudConfigCallback(context))
    }

    /**
     * The response is saved by UpdateInfoCallback; nothing is returned to the caller.
     */
    fun requestUpdateInfo(context: Context){
        val manager = RetrofitManager.getInstance(context, AbstractReportTask.getServerBaseUrl())
        manager.retrofit.create(ICleanService::class.java)
            .getUpdateInfo()
            .enqueue(UpdateInfoCallback())
    }

    /**
     * The language the user picked (the "language file" preferences BaseActivity applies), else
     * the device language.
     */
    fun getLanguageConfig(context: Context): LanguageConfig {
        val sp = context.getSharedPreferences("language file", Context.MODE_PRIVATE)
        val language = sp.getString("language", null) ?: Locale.getDefault().language
        val country = sp.getString("country", null) ?: Locale.getDefault().country
        return LanguageConfig(language, country)
    }

    /** Stores the gray-release switches (a JSON object of name to boolean) from the server. */
    fun saveGrayConfig(json: String?) {
        val context = com.smart.mig.commonframework.base.BaseApplication.getContext() ?: return
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_GRAY, json ?: "").apply()
    }

    /** The stored gray-release switches, or "" when none were fetched. */
    fun getGrayStatesJson(): String {
        val context = com.smart.mig.commonframework.base.BaseApplication.getContext() ?: return ""
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_GRAY, "") ?: ""
    }
}
