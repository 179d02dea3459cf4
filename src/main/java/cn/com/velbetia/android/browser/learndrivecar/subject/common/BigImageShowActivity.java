/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.common;

public class BigImageShowActivity {
}
