/*
 * Maps integer method codes from the delegate framework to fresh DelegateCall instances. They
 * cover memory figures, process scan and clean, boost-screen launches and settings. Unknown codes
 * return null, and getAction returns null for every action, so this provider offers calls only.
 */
package app.delegate;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;

/**
 * 定义用于模块间调用的本地方法
 */
public class DelegateRegistry implements com.smart.cleaner.delegate.DelegateProvider {
    @Override
    public DelegateCall getCall(int method) {

        // Each lookup builds a new instance; ProcessCleanDelegate still shares its static count
        // across them. Code 9 yields NullDelegate, whose call returns null with no effect.
        switch (method) {
            case 11:
                return new ContextMemoryDelegate();
            case 2:
                return new MemoryTotalDelegate();
            case 3:
                return new BoostRemainDelegate();
            case 1:
                return new LongTotalDelegate();
            case 0:
                return new ProcessCountDelegate();
            case 4:
                return new BoostIntDelegate();
            case 12:
                return new StringResultDelegate();
            case 14:
                return new ProcessCleanDelegate();
            case 10:
                return new CheckFlagDelegate();
            case 7:
                return new AppInitDelegate();
            case 6:
                return new BoostActivityDelegate();
            case 100:
                return new BoostLaunchDelegate();
            case 110:
                return new QuickBoostLaunchDelegate();
            case 120:
                return new ShortcutLaunchDelegate();

            case 8:
                return new LaunchSettingDelegate();

            case 9:
                return new NullDelegate();

        }

        return null;
    }

    @Override
    public DelegateAction getAction(int action) {

        return null;
    }
}
