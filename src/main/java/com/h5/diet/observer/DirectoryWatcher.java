/*
 * Watches a directory tree by giving each directory its own FileObserver. startWatching walks the
 * tree from rootPath with a stack, makes an observer for every directory found, and starts them
 * all after the walk; a second call does nothing until stopWatching clears the list. Each observer
 * masks its event code, builds the full path and calls the synchronized onFileEvent, which logs
 * the event and passes it to handleEvent, where only MODIFY does any work. addObserver and
 * removeObserver add or drop one directory's observer while watching is on.
 */
package com.h5.diet.observer;

import android.os.FileObserver;

import com.h5.diet.util.LogUtil;
import com.h5.diet.http.image.ImageFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 文件夹监视，可以监视其下子文件夹文件的建立、删除和改动事件
 */
public class DirectoryWatcher {
	final private String tag = getClass().getSimpleName();
	/**
	 * 监视文件夹路径
	 */
	private String rootPath;
	/**
	 * null means not watching; startWatching and stopWatching use it as the on/off flag.
	 */
	private List<PathObserver> observers;

	public DirectoryWatcher(String path) {
		this.rootPath = path;
	}

	/**
	 * 开始监视文件夹及其下所有子文件夹
	 */
	public void startWatching() {
		// Calling again while watching does nothing, so the same paths never get two observers.
		if (observers != null) return;

		observers = new ArrayList<PathObserver>();
		// The stack gives a depth-first walk without recursion; a root holding directories a then
		// b yields observers for root, b, then a.
		Stack<String> stack = new Stack<String>();
		stack.push(rootPath);

		while (!stack.isEmpty()) {
			String parent = stack.pop();
			observers.add(new PathObserver(parent));
			File path = new File(parent);
			File[] files = path.listFiles();
			// listFiles returns null for a non-directory or on an I/O error; that path still got
			// an observer but adds no children.
			if (null == files)
				continue;
			for (File f : files) {
				if (f.isDirectory() && !f.getName().equals(".")
						&& !f.getName().equals("..")) {
					stack.push(f.getPath());
				}
			}
		}

		// Observers start only after the walk, once the full list exists.
		for (PathObserver ob : observers) {
			ob.startWatching();
		}
	}

	/**
	 * 文件事件，如果需要修改事件动作，需要重写它
	 */
	public synchronized void onFileEvent(int event, String newPath) {
		LogUtil.debug("event=" + eventName(event) + ", newPath = " + newPath);
		handleEvent(event , newPath);
  }

	/**
	 * 停止监视
	 */
	public void stopWatching() {
		if (observers != null) {
			for (PathObserver ob : observers) {
				ob.stopWatching();
			}
			observers.clear();
			// Setting the list to null lets startWatching run again.
			observers = null;
		} else {
			return;
		}
	}

	/**
	 * 打印自身的监听者
	 */
	public void logObservers() {
		if (observers != null) {
			for (PathObserver sfo : observers) {
				LogUtil.debug("sfo = " + sfo.getPath());
			}
		}
	}

	/**
	 * 添加一个新的监听者
	 *
	 */
	private void addObserver(final String path) {
		if (observers == null)
			return;
		File f = new File(path);
		// Only directories get an observer; a file or a path that no longer exists is ignored.
		if (f.isDirectory()) {
			PathObserver ob = new PathObserver(path);
			observers.add(ob);
			ob.startWatching();
			LogUtil.debug("addObserver sfo = " + ob.getPath());
		}
	}

	/**
	 * 删除监听对象
	 *
	 * @param path
	 */
	private void removeObserver(final String path) {
		if (observers != null) {
			for (PathObserver ob : observers) {
				// Matches the exact path string, so the path must have the same form used when the
				// observer was made, with no trailing slash.
				if (ob.getPath().equals(path)) {
					ob.stopWatching();
					observers.remove(ob);
					LogUtil.debug("deleteObserver sfo = " + ob.getPath());
				}
			}
		}
	}

	/**
	 * 做操作
	 * @param event
	 * @param newPath
	 */
	private void handleEvent(int event,String newPath){
		switch (event) {
		case FileObserver.MODIFY:
			//如果文件被执行了删除操作则更新
			if (ImageFileUtil.isDelete(rootPath)){
				new ImageFileUtil(rootPath);
			}
			break;
		case FileObserver.CREATE:
			// The other events are recognised but have no action.
			break;
		case FileObserver.DELETE:
			break;
		case FileObserver.DELETE_SELF:
			break;
		case FileObserver.MOVED_FROM:
			break;
		case FileObserver.MOVED_TO:
			break;
		default:
			break;
		}
	}

	/**
	 *  事件内容
	 */
	private String eventName(int event) {
		String ret = "";
		switch (event) {
		case FileObserver.ACCESS:
			ret = "ACCESS";
			break;
		case FileObserver.ALL_EVENTS:
			ret = "ALL_EVENTS";
			break;
		case FileObserver.ATTRIB:
			ret = "ATTRIB";
			break;
		case FileObserver.CLOSE_NOWRITE:
			ret = "CLOSE_NOWRITE";
			break;
		case FileObserver.CLOSE_WRITE:
			ret = "CLOSE_WRITE";
			break;
		case FileObserver.CREATE:
			ret = "CREATE";
			break;
		case FileObserver.DELETE:
			ret = "DELETE";
			break;
		case FileObserver.DELETE_SELF:
			ret = "DELETE_SELF";
			break;
		case FileObserver.MODIFY:
			ret = "MODIFY";
			break;
		case FileObserver.MOVED_FROM:
			ret = "MOVED_FROM";
			break;
		case FileObserver.MOVED_TO:
			ret = "MOVED_TO";
			break;
		case FileObserver.MOVE_SELF:
			ret = "MOVE_SELF";
			break;
		case FileObserver.OPEN:
			ret = "OPEN";
			break;
		default:
			// Codes matching no case print as a number; CLOSE_WRITE|CLOSE_NOWRITE matches no
			// single constant and gives "24".
			ret = Integer.toString(event);
		}
		return ret;
	}

	/**
	 * 监听内含类
	 */
	class PathObserver extends FileObserver {
		private String path;

		public PathObserver(String path) {
			super(path);// 监听路径
			this.path = path;
		}

		public String getPath() {
			return path;
		}

		@Override
		public void onEvent(int event, String path) {
			// Keeps the low 24 bits, dropping high flags such as inotify's directory bit, so the
			// code can equal the FileObserver constants in the switches.
			event &= 0xffffff;
			String newPath = this.path;
			// path is null for events on the watched directory itself; otherwise it is the entry
			// name, so an observer on /a getting b.jpg reports /a/b.jpg.
			if (path != null)
				newPath = this.path + "/" + path;
			// Calls the outer instance's onFileEvent, so a subclass override receives every
			// observer's events.
			onFileEvent(event, newPath);
		}
	}
}
