/*
 * A deferred call used by Tasks, TimerCustom and the tests. The method is looked up again on every
 * invoke, and a missing name throws NoSuchMethodException at that point.
 */
package com.fenmenia.util;

import java.lang.reflect.InvocationTargetException;

/**
 * Names a public method without arguments of target, called by reflection on invoke.
 */
public class CallBack {
	private Object target;
	private String methodName;
	
	public CallBack(Object target, String methodName){
		this.target = target;
		this.methodName = methodName;
	}
	
	public void invoke() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException{
		target.getClass().getMethod(methodName).invoke(target);
	}
}
