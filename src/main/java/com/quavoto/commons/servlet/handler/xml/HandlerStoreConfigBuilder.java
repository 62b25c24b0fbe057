package com.quavoto.commons.servlet.handler.xml;

public class HandlerStoreConfigBuilder
{
	/**
	 * Kept apart from HandlerStoreBuilder's default loader, so setting one does not affect the
	 * other.
	 */
	private static ClassLoader defaultClassLoader = null;
	public static ClassLoader getDefaultClassLoader() {
		return defaultClassLoader;
	}

	public static void setDefaultClassLoader(ClassLoader cl) {
		defaultClassLoader = cl;
	}
	
	public static ClassLoader getClassLoader()
	{
		if (defaultClassLoader != null) {
			return defaultClassLoader;
		} else {
			return Thread.currentThread().getContextClassLoader();
		}
	}

	
	/**
	 * Get class of given name, defaultClassloader is first checked.
	 * If not found then current class classloader is checked.
	 * @param name canonical name of Class to return Class
	 * @return Class represented by name
	 * @throws ClassNotFoundException if not found in both class loaders
	 */
	public static Class<?> classForName(String name) throws ClassNotFoundException {
		// Falls back to this class's own loader on any failure.
		try {
			return getClassLoader().loadClass(name);
		}
		catch (Exception ex) {
			return Class.forName(name);
		}
	}
}
