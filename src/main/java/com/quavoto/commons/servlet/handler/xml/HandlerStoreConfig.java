/*
 * Empty class with no fields or methods.
 */
package com.quavoto.commons.servlet.handler.xml;

public class HandlerStoreConfig
{
}
