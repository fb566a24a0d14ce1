package eu.evrolor.cerebro.install;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Routes a click on the QR transfer button to InstallNewDevActivity.onClickTransferQrBtn. */
class TransferQrBtnClickListener<T extends InstallNewDevActivity> extends DebouncingOnClickListener {
	private final T target;

	TransferQrBtnClickListener(InstallNewDevActivity$$ViewInjector<T> injector, T target) {
		this.target = target;
	}

	@Override
	public void doClick(View v) {
		target.onClickTransferQrBtn(v);
	}
}
