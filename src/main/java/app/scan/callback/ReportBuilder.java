/*
 * Builds scan reports on a shared background pool. submit wraps its args in a ReportTask, which
 * asks the subclass for APK models through collectApks. It then adds AS, engine, device and SDK
 * models from ModelFactory and stamps the report time. A report with no APKs is dropped; otherwise
 * the task's only output is a warning log of the report as JSON.
 */
package app.scan.callback;

import com.valbetia.antivirus.engine.modle.ASModle;
import com.valbetia.antivirus.engine.modle.AVEngineModle;
import com.valbetia.antivirus.engine.modle.AirSecuritySDKModle;
import com.valbetia.antivirus.engine.modle.ApkModle;
import com.valbetia.antivirus.engine.modle.DeviceModle;
import com.valbetia.antivirus.engine.modle.UploadModle;

import app.scan.ScanManager;
import app.log.AppLog;
import app.log.JsonSerializer;
import app.log.ModelFactory;
import app.log.TimeUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ReportBuilder {

    /**
     * Static, so all builders share three threads: at most three reports are built at once, and
     * extra tasks wait in the pool's unbounded queue.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * An inner class, so the task can call the enclosing builder's buildReport and, through it,
     * the subclass's collectApks.
     */
    class ReportTask implements Runnable {
        final Object[] args;

        ReportTask(Object... args) {
            this.args = args;
        }

        private boolean hasApks(UploadModle model) {
            return !(model.APKs == null || model.APKs.isEmpty());
        }

        public void run() {
            UploadModle model = buildReport(args);
            if (!hasApks(model)) {
                return;
            }
            AppLog.logWarning("===ZL report mcafee json %s", JsonSerializer.toJson(model));
        }
    }


    private UploadModle buildReport(Object... args) {
        return buildModel(args);
    }

    //构建扫描结果数据
    private UploadModle buildModel(Object... args) {


        // Takes the context that ScanManager.init stored, so init must have run before any report
        // is built.
        Map<String, Object> map = ModelFactory.createModelMap(ScanManager.getInstance().getContext());
        ArrayList<ApkModle> apkModles = collectApks(args);
        ASModle asModel = ModelFactory.createAsModel(map);
        AVEngineModle avEngineModle = ModelFactory.createAvEngineModel(map);
        DeviceModle deviceModel = ModelFactory.createDeviceModel(map);
        AirSecuritySDKModle asSdkModel = ModelFactory.createAirSecuritySdkModel();

        return assemble(apkModles, asModel, avEngineModle, deviceModel, asSdkModel);
    }

    /**
     * Runs on a pool thread, not the caller's. Returning null or an empty list means no report is
     * logged.
     */
    protected abstract ArrayList<ApkModle> collectApks(Object... args);

    /**
     * Returns at once; the args array is handed to the task as it is.
     */
    public void submit(Object... args) {
        executor.execute(new ReportTask(args));
    }


    private UploadModle assemble(ArrayList<ApkModle> apks, ASModle asmodle, AVEngineModle avmodle, DeviceModle dmodle, AirSecuritySDKModle asSdkModel) {
        UploadModle report = new UploadModle();
        report.APKs = apks;
        report.AS = asmodle;
        report.AVEngine = avmodle;
        report.Device = dmodle;
        // TimeUtil.now is called again for the log, so the logged time can differ from the stored
        // one.
        report.ReportDateTime = TimeUtil.now();
        report.AirSecuritySDK = asSdkModel;
        AppLog.logDebug("UTC 时间: %s",TimeUtil.now());
        return report;
    }
}
