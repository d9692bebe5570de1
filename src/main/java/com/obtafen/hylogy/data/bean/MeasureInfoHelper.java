/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.obtafen.hylogy.data.bean;

public class MeasureInfoHelper {
}
