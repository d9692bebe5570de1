/*
 * An empty marker type; an instance in a list stands for the health-report row.
 */
package com.obtafen.hylogy.ui.main.account.items

class HealthReport
