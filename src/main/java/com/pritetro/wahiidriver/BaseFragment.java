/*
 * Abstract fragment base that meets the BaseView contract by forwarding every hook to the empty
 * bodies in BaseView.DefaultImpls, so concrete screens override only the hooks they use.
 */
package com.pritetro.wahiidriver;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends androidx.fragment.app.Fragment implements BaseView {
	@Override
	public void setListeners() {
		BaseView.DefaultImpls.setListeners(this);
	}

	@Override
	public void setObservers() {
		BaseView.DefaultImpls.setObservers(this);
	}

	@Override
	public void initUIComponents() {
		BaseView.DefaultImpls.initUIComponents(this);
	}

	@Override
	public void startActivity() {
		BaseView.DefaultImpls.startActivity(this);
	}

	@Override
	public void showError(String errorMessage) {
		// A null message fails here, before the shared default is reached.
		Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
		BaseView.DefaultImpls.showError(this, errorMessage);
	}
}
