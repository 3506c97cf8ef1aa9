/*
 * Plays item animations one at a time. addPackage and finish put messages on a queue; a background
 * thread takes them one by one, posts onItemStart to the main thread, and then blocks on a
 * one-count latch until onAnimationDone releases it. setListener starts the thread only on its
 * first call, and cancel stops it only if it was started. A type 1 message stops the loop, drops
 * any queued messages and posts onAllFinished. Once finish is called, later addPackage calls do
 * nothing.
 */
package com.smart.cleaner.appmgr.view.appdelete;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueuedAnimationController implements AnimationController {

	/**
	 * Unbounded, so offer always succeeds.
	 */
	private LinkedBlockingQueue<DeleteMessage>	 queue		  = new LinkedBlockingQueue<DeleteMessage>();
	private volatile boolean					 running	  = true;
	AnimationListener2							 listener;
	private MessageLoopThread					 loopThread;
	private AtomicBoolean						 finishing	  = new AtomicBoolean(false);
	private AtomicBoolean						 started	  = new AtomicBoolean(false);
	/**
	 * Replaced for each item; onAnimationDone counts down the current one.
	 */
	CountDownLatch								 frameLatch;
	private Handler								 mainHandler  = new Handler(Looper.getMainLooper());

	private class MessageLoopThread extends Thread {

		@Override
		public void run() {
			while (running) {
				try {
					// Blocks until a message arrives. cancel's interrupt throws here, and the loop
					// then sees running as false and exits.
					final DeleteMessage message = queue.take();
					if (message != null) {
						// 类型 1 为结束消息，不接收更多的消息
						if (message.type == 1) {
							running = false;
							queue.clear(); // 这里可以直接清空队列
							if (listener != null) {
								mainHandler.post(new Runnable() {

									@Override
									public void run() {
										AnimationListener2 l = listener;
										if (l != null) {
											l.onAllFinished();
										}
									}
								});
							}
							return;
						} else if (listener != null) {
							/**
							 * 一帧开始，当前应用的动画播放完成后结束一帧
							 */
							frameLatch = new CountDownLatch(1);
							// The latch is created before posting, so a main-thread
							// onAnimationDone always finds this frame's latch. With no listener
							// set, type 0 messages are dropped without a frame.
							mainHandler.post(new Runnable() {

								@Override
								public void run() {
									AnimationListener2 l = listener;
									if (l != null) {
										l.onItemStart(message.payload);
									}
								}
							});

							// Holds the thread until the item's animation reports done, so items
							// never overlap.
							frameLatch.await();
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	public void onAnimationDone() {
		frameLatch.countDown();
	}

	@Override
	public void cancel() {
		// Only a started controller can be cancelled, and only once.
		if (started.compareAndSet(true, false)) {
			running = false;
			queue.clear(); // 这里可以直接清空队列
			loopThread.interrupt();
			listener = null;
		}
	}

	@Override
	public synchronized void setListener(AnimationListener2 l) {
		// Later calls are ignored, so the first listener stays and only one loop thread ever runs.
		if (started.compareAndSet(false, true)) {
			listener = l;
			loopThread = new MessageLoopThread();
			loopThread.setName("anima-msg-loop");
			loopThread.start();
		}
	}

	@Override
	public void addPackage(Object item) {
		// After finish, new packages are dropped so that none queue behind the end marker.
		if (!finishing.get()) {
			DeleteMessage message = new DeleteMessage();
			// 类型 0 为已删除的应用
			message.type = 0;
			message.payload = item;
			queue.offer(message);
		}
	}

	@Override
	public void finish() {
		// Only the first call queues an end marker.
		if (finishing.compareAndSet(false, true)) {
			DeleteMessage message = new DeleteMessage();
			message.type = 1;
			queue.offer(message);
		}
	}

}
