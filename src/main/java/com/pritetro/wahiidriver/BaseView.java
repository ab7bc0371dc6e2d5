/*
 * Contract for screens: error display plus setup hooks for observers, listeners, UI components and
 * navigation, with DefaultImpls holding the shared no-op bodies that implementers such as
 * BaseFragment delegate to.
 */
package com.pritetro.wahiidriver;

import kotlin.jvm.internal.Intrinsics;

public interface BaseView {
	void showError(String errorMessage);
	void setObservers();
	void setListeners();
	void initUIComponents();
	void startActivity();

	public final class DefaultImpls {
		public static void showError(BaseView $this, String errorMessage) {
			Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
		}

		public static void setObservers(BaseView $this) {
		}

		public static void setListeners(BaseView $this) {
		}

		public static void initUIComponents(BaseView $this) {
		}

		public static void startActivity(BaseView $this) {
		}

	}
}
