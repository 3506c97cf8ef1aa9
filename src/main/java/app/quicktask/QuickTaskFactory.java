/*
 * Maps delegate codes to quick-task handlers. Call codes 100 to 104 each create a new refresh,
 * start, count, state or stop handler, and action code 1 creates the sync broadcast action.
 */
package app.quicktask;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateProvider;

/**
 * 快捷任务栏模块功能
 */
public class QuickTaskFactory implements DelegateProvider {
	
	@Override
	public DelegateCall getCall(int code) {
		switch(code){
		case 100: {
			return new QuickTaskRefreshHandler();
		}
		case 101: {
			return new QuickTaskStartHandler();
		}
		case 102:
			return new QuickTaskCountHandler();
		case 103: {
			return new QuickTaskStateHandler();
		}
		case 104: {
			return new QuickTaskStopHandler();
		}
		}
		// Any code outside 100 to 104 gives null, so the caller must check for it.
		return null;
	}


	@Override
	public DelegateAction getAction(int code) {
		if(code == 1){
			return new QuickTaskSyncBroadcast();	
		}
		return null;
	}

}
