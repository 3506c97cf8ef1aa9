/*
 * Maps numeric call ids to delegate call objects, so a host can dispatch a request by id; each
 * getCall builds a fresh instance.
 */
package app.action;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateProvider;

public class ActionFactory implements DelegateProvider {
    @Override
    public DelegateCall getCall(int id) {
        // Stays null for any id outside 100 to 108, and the caller receives that null unchanged.
        DelegateCall call = null;
        switch (id) {
            case 100:
                call = new FeedbackAction();
                break;
            case 101:
                call = new MainAction();
                break;
            case 102:
                call = new PermissionAction();
                break;
            case 103:
                call = new NotifyInterceptAction();
                break;
            case 104:
                call = new PathAction();
                break;
            case 105:
                call = new ServiceAction();
                break;
            case 106:
                call = new MainClassNameAction();
                break;
            case 107:
                call = new PhotoStatsAction();
                break;
            case 108:
                call = new GameBoostAction();
                break;
        }
        return call;
    }

    @Override
    public DelegateAction getAction(int type) {
        // Typed actions are not supplied here; every type yields null.
        return null;
    }

}
