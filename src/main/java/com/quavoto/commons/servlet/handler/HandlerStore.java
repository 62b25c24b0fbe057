/*
 * Maps string keys to handler class names in three separate tables, one per handler kind, and
 * creates a new handler instance on every lookup. Class names are resolved through
 * HandlerStoreBuilder.classForName, so its default class loader setting applies here.
 */
package com.quavoto.commons.servlet.handler;

import java.util.HashMap;
import java.util.Map;

public class HandlerStore
{
	private Map<String, String> bindings = new HashMap<String, String>();
	private Map<String, String> jsons = new HashMap<String, String>();
	private Map<String, String> actions = new HashMap<String, String>();
   
	/**
	 * Adding the same key again replaces the earlier class name.
	 */
	public void addBindingHandler(String key, String className)
	{
		bindings.put(key, className);
	}

	public void addJsonHandler(String key, String className)
	{
		jsons.put(key, className);
	}

	public void addActionHandler(String key, String className)
	{
		actions.put(key, className);
	}

	public BindingHandler getBindingHandler(String key)
			throws HandlerStoreException
	{
		String className = bindings.get(key);
		// An unknown key gives null rather than an exception.
		if (className == null)
			return null;
		// Any failure, such as a missing class, no public no-argument constructor, or a class not
		// implementing the interface, is wrapped in HandlerStoreException.
		try {
			return (BindingHandler) HandlerStoreBuilder.classForName(className)
					.newInstance();
		} catch (Throwable t) {
			throw new HandlerStoreException(t);
		}
	}

	public JsonHandler getJsonHandler(String key) throws HandlerStoreException
	{
		String className = jsons.get(key);
		if (className == null)
			return null;
		try {
			return (JsonHandler) HandlerStoreBuilder.classForName(className)
					.newInstance();
		} catch (Throwable t) {
			throw new HandlerStoreException(t);
		}
	}

	public ActionHandler getActionHandler(String key)
			throws HandlerStoreException
	{
		String className = actions.get(key);
		if (className == null)
			return null;
		try {
			return (ActionHandler) HandlerStoreBuilder.classForName(className)
					.newInstance();
		} catch (Throwable t) {
			throw new HandlerStoreException(t);
		}
	}
}
