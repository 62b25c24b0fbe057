package com.quavoto.commons.servlet.handler;

import java.io.InputStream;

import org.apache.commons.digester.Digester;

/**
 * Builds a HandlerStore from XML and resolves handler class names.
 */
public class HandlerStoreBuilder
{
	/**
	 * Static, so one setting applies to every caller in this class loader.
	 */
	private static ClassLoader defaultClassLoader = null;
	public static ClassLoader getClassLoader()
	{
		if (defaultClassLoader != null) {
			return defaultClassLoader;
		} else {
			return Thread.currentThread().getContextClassLoader();
		}
	}

	/**
	 * Get default class Loader to be used by classForName,
	 * if null the thread context class loader is used.
	 * @return the default class loader defined and used by classForName
	 */
	public static ClassLoader getDefaultClassLoader() {
		return defaultClassLoader;
	}

	/**
	 * Set default class Loader to be used by classForName,
	 * if null the thread context class loader is used.
	 * @param cl
	 */
	public static void setDefaultClassLoader(ClassLoader cl) {
		defaultClassLoader = cl;
	}

	
	/**
	 * Get class of given name, defaultClassloader is first checked.
	 * If not found then current class classloader is checked.
	 * @param name canonical name of Class to return Class
	 * @return Class represented by name
	 * @throws ClassNotFoundException if not found in both class loaders
	 */
	public static Class<?> classForName(String name) throws ClassNotFoundException {
		// If the chosen loader fails for any reason, including a null context loader, this falls
		// back to the loader of this class. The fallback's ClassNotFoundException propagates.
		try {
			return getClassLoader().loadClass(name);
		}
		catch (Exception ex) {
			return Class.forName(name);
		}
	}
	
	public static HandlerStore buildStore(InputStream is) throws HandlerStoreException
	{
		Digester digester = new Digester();
		digester.setValidating(false);
		
		// The root element handler-store creates the store. Each binding, json or action child
		// adds one entry, using its id and type attributes.
		digester.addObjectCreate("handler-store", HandlerStore.class);
		
		digester.addCallMethod("handler-store/binding", "addBindingHandler", 2);
		digester.addCallParam("handler-store/binding", 0, "id");
		digester.addCallParam("handler-store/binding", 1, "type");

		digester.addCallMethod("handler-store/json", "addJsonHandler", 2);
		digester.addCallParam("handler-store/json", 0, "id");
		digester.addCallParam("handler-store/json", 1, "type");

		digester.addCallMethod("handler-store/action", "addActionHandler", 2);
		digester.addCallParam("handler-store/action", 0, "id");
		digester.addCallParam("handler-store/action", 1, "type");
		
		// The features are set before parse so that this parse uses them. Any parse failure is
		// wrapped as a HandlerStoreException.
		try
		{
			// Do not resolve external entities while reading the store
			digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
			digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			return (HandlerStore) digester.parse(is);
		}
		catch(Throwable t)
		{
			throw new HandlerStoreException(t);
		}
				
	}
}
