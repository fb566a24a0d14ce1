/*
 * Runs a step-by-step device installation wizard: one activity hosts a step fragment in
 * frag_content and swaps it in response to bus events. Handlers pick the next fragment and show it
 * through showFragment. Stacked entries are named by their fragment's simple class name, so later
 * events can pop back to a named step. Wizard state (product, Wi-Fi credentials, mode flags,
 * device infos) builds up across events and is handed to SetupDeviceFrag in one call. A separate
 * QR path decrypts a scanned label, registers the camera in CameraRegistry, and leaves for the
 * main menu.
 */
package eu.evrolor.cerebro.install;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.device.DeviceModel;
import app.event.bus.EventBus;
import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.Crypto;
import com.evrolor.icam.util.DeviceUtils;
import com.evrolor.icam.util.ThumbnailFile;
import com.google.zxing.client.android.CaptureActivity;

import eu.evrolor.cerebro.CameraModel;
import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.ProductImageResolver;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.manual.ManualIntentFactory;
import eu.evrolor.cerebro.install.frag.ApListFrag;
import eu.evrolor.cerebro.install.frag.ChooseInstallMethodFrag;
import eu.evrolor.cerebro.install.frag.InstallCompleteFrag;
import eu.evrolor.cerebro.install.frag.ChooseProductFrag;
import eu.evrolor.cerebro.install.frag.ChooseMethodEvent;
import eu.evrolor.cerebro.install.frag.InstallMethodEvent;
import eu.evrolor.cerebro.install.frag.CheckDeviceApWifiEvent;
import eu.evrolor.cerebro.install.frag.CheckWifiInfoEvent;
import eu.evrolor.cerebro.install.frag.GoChooseMethodEvent;
import eu.evrolor.cerebro.install.frag.GoInputWifiPwdEvent;
import eu.evrolor.cerebro.install.frag.InstallCompleteEvent;
import eu.evrolor.cerebro.install.frag.InstallationGuideEvent;
import eu.evrolor.cerebro.install.frag.PreparePowerEvent;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3NextEvent;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3SNextEvent;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3SWaterproofEvent;
import eu.evrolor.cerebro.install.frag.InputDeviceApWifiSsidPwdFrag;
import eu.evrolor.cerebro.install.frag.InputWifiPwdFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3Frag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3NextFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3SFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3SNextFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3SWaterproofFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR5SFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR5SNextEvent;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR5SNextFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR5SWaterproofEvent;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR5SWaterproofFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR4Frag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnDeluxeFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnDeluxeNextEvent;
import eu.evrolor.cerebro.install.frag.PreparePowerOnDeluxeNextFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnFrag;
import eu.evrolor.cerebro.install.frag.PrepareWifiFrag;
import eu.evrolor.cerebro.install.frag.PrepareWpsDescFrag;
import eu.evrolor.cerebro.install.frag.QrCodeGuideFrag;
import eu.evrolor.cerebro.install.frag.QrCodeTransferDescFrag;
import eu.evrolor.cerebro.install.frag.ScanIcamhdBottomDescFrag;
import eu.evrolor.cerebro.install.frag.SetupDeviceFrag;
import eu.evrolor.cerebro.install.frag.SetupIcamhdFrag;
import eu.evrolor.cerebro.install.frag.GoPrepareWpsEvent;
import eu.evrolor.cerebro.install.frag.GoQrCodeGuideEvent;
import eu.evrolor.cerebro.install.frag.GoScanIcamHdBottomDescEvent;
import eu.evrolor.cerebro.install.frag.GoSetupDeviceApModeListEvent;
import eu.evrolor.cerebro.install.frag.GoSetupDeviceApModeWifiSsidPwdEvent;
import eu.evrolor.cerebro.install.frag.GoSetupDeviceEthernetEvent;
import eu.evrolor.cerebro.install.frag.GoSetupDeviceEvent;
import eu.evrolor.cerebro.install.frag.DeviceListEvent;
import eu.evrolor.cerebro.install.frag.GoSetupIcamHdEvent;
import eu.evrolor.cerebro.install.frag.PopPlacementGuidelinesEvent;
import eu.evrolor.cerebro.install.frag.InstallProduct;
import eu.evrolor.cerebro.install.frag.SaveWifiInfoEvent;
import eu.evrolor.cerebro.install.frag.GuideStateEvent;
import eu.evrolor.cerebro.install.frag.GuideProgressEvent;
import eu.evrolor.cerebro.install.frag.GuideStepEvent;
import eu.evrolor.cerebro.install.frag.GuideResetEvent;
import eu.evrolor.cerebro.install.frag.GuideFinishEvent;
import eu.evrolor.cerebro.install.frag.UpdateUiQrTransferBtnEvent;
import eu.evrolor.cerebro.install.frag.ProModelHelper;
import eu.evrolor.cerebro.install.frag.DeviceSetupFragment;
import eu.evrolor.cerebro.prefs.AlertStore;
import eu.securecam.cerebro.R;
import com.evrolor.icam.util.Logger;
import com.squareup.otto.Subscribe;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallNewDevActivity extends Activity {

	/**
	 * Set by ButterKnife.inject in onCreate and null before it. The Guide*Event handlers below
	 * toggle their visibility.
	 */
	@InjectView(R.id.btn_install_back) ImageButton mBtnBack;
	@InjectView(R.id.btn_install_next) ImageButton mBtnNext;
	@InjectView(R.id.btn_install_manual) ImageView mImgManual;
	@InjectView(R.id.progressInstallWait) ProgressBar mProgress;
	
	@InjectView(R.id.btn_install_transfer) Button mBtnQrTransfer;
	@InjectView(R.id.img_bg_product) ImageView mImgProduct;
	
	/**
	 * Starts as ICAMHD and is overwritten by the choose-product, WPS and prepare-power events.
	 * Later pages and the completion page read it.
	 */
	private InstallProduct productModel = InstallProduct.ICAMHD;
	
	/**
	 * These values are read together only when GoSetupDeviceEvent builds SetupDeviceFrag. wifiSsid
	 * and wifiPassword also prefill the Wi-Fi input pages, so on a first visit those pages receive
	 * empty strings.
	 */
	private String deviceName = "";
	private String wifiSsid = "";
	private String wifiSecurity = "";
	private String wifiPassword = "";
	/**
	 * Set in onGetInstallMethodEvent: STANDARD clears both wpsMode and apMode, WPS sets only
	 * wpsMode, APMODE sets both, and QRCODE leaves them unchanged. ethernetMode is set by
	 * GoSetupDeviceEthernetEvent.
	 */
	private boolean wpsMode = false;
	private boolean apMode = false;
	private boolean ethernetMode = false;
    /**
     * Null until a DeviceListEvent or a GoSetupDeviceEthernetEvent supplies it. SetupDeviceFrag
     * receives it as it stands, even if it is still null.
     */
    private LinkedHashMap<String, JSONObject> deviceInfos;
	
	/**
	 * Loaded once in onCreate and shared by every visibility handler.
	 */
	private Animation fadeInAnim;
	private Animation fadeOutAnim;
	
	/***************** Fragment Control Methods *****************/
	
	/**
	 * Simplify the process of fragment transaction
	 */

	private void showFragment(Fragment replaceFragment, boolean isAddToBackStack) {
		// Replaces whatever fragment is in frag_content. When the entry is stacked, its name is
		// the fragment's simple class name, which is what the popBackStackImmediate handlers use
		// to return to a step such as InputWifiPwdFrag.
		FragmentManager fm = getFragmentManager();
		
		// replace frag
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.frag_content, replaceFragment);
		
		// add to stack
		if(isAddToBackStack)
			ft.addToBackStack(replaceFragment.getClass().getSimpleName());
		
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		
		// commit is asynchronous, so findFragmentById called straight after it can still return
		// the previous fragment until the transaction runs.
		ft.commit();
		
	}

	/***************** Callbacks *****************/
	
	/**
	 * Implemented by the step fragments
	 * for next and back navigation
	 */
	public interface StepCallbacks {
		/**
		 * The next button calls onNext. The back button and the system back key call onBack before
		 * the stack is popped. Every fragment placed in frag_content, other than
		 * InstallCompleteFrag on the back path, is cast to this interface, so it must implement
		 * it.
		 */
		void onNext();
		void onBack();
	}
	
	/***************** Overridden Others *****************/
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 is used, by onClickTransferQrBtn. A cancelled scan or any other
		// request is logged and then ignored.
		if(resultCode != RESULT_OK || requestCode != 0) {
			Logger.error("ResultCode error on ActivityResult.");
			return;
		}
		
		// SCAN_RESULT_FORMAT and SCAN_RESULT are the extras that the ZXing scanner returns.
		if(!"QR_CODE".equals(data.getStringExtra("SCAN_RESULT_FORMAT"))) {
			Logger.error("Format isn't QR_CODE.");
			BitmapLoader.showToast(InstallNewDevActivity.this, getString(R.string.install_qr_mode_failed), false);
		} else {
			String resultStr = data.getStringExtra("SCAN_RESULT");
			
			// Try to get a decrypted json string with each camera model's key.
			CameraModel fromModel = CameraModel.EVROLOR;
			String jsonStr = "";
			// Each model's code is tried as a key in CameraModel.values() order. The first
			// non-empty result wins and fixes fromModel. If none decrypts, jsonStr stays empty and
			// fromModel stays EVROLOR.
			for(CameraModel cm : CameraModel.values()) {
				jsonStr = Crypto.decryptQrCode(resultStr, cm.code);
				if(!jsonStr.isEmpty()) {
					Logger.info("Get QrCode from " + cm);
					fromModel = cm;
					break;
				} else {
					Logger.debug("Can't get QR code string by model: " + cm);
				}
			}
			
			if(jsonStr.isEmpty()) {
				Logger.error("No invalid QR code.");
				BitmapLoader.showToast(InstallNewDevActivity.this, getString(R.string.error_qr_scan_wrong_qr_code), true);
			} else {
				// the JSON may carry viewer credentials, so only its length is logged
				Logger.info("JSON length: " + jsonStr.length());
				
				try {
					// Key names depend on where the code came from: other models use keys such as
					// viewer_uuid, fwver and skypeid, while EVROLOR codes use viewerUuid, fwVer
					// and amid. getString throws JSONException on a missing key and jumps to the
					// catch below, whereas optString returns an empty string.
					JSONObject jsObj = new JSONObject(jsonStr);
					boolean isViewer;
					String viewerCred = "";
					String modelCode;
					String firmwareVersion;
					String amid;
					String fullName;
					String serialNum;
					String macAddr;
					
					String uuid = jsObj.optString("uuid");
					// Stays at the UNKNOWN code unless the QR came from EVROLOR, which supplies it
					// in the avatar field.
					int avatarNum = ProductImageResolver.PureModel.UNKNOWN.code;
					if(!fromModel.equals(CameraModel.EVROLOR)) {
						Logger.info("It's not from evrolor app!!");
						
						// An empty uuid marks a viewer share, so the viewer uuid and credential
						// are read instead. For example, a code from another model with no uuid
						// but with viewer_uuid set is added as a viewer with that uuid.
						if(uuid.isEmpty()) {
							uuid = jsObj.optString("viewer_uuid");
							viewerCred = jsObj.optString("viewer_cred");
							isViewer = true;
						} else 
							isViewer = false;

						// For other models the model code is the key that decrypted the QR, not a
						// JSON field.
						modelCode = fromModel.code;
						firmwareVersion = jsObj.getString("fwver");
						amid = jsObj.getString("skypeid");
						fullName = jsObj.getString("fullname");
						serialNum = jsObj.optString("sn");
					} else {
						Logger.info("It's from evrolor app!!");
						
						if(uuid.isEmpty()) {
							uuid = jsObj.optString("viewerUuid");
							viewerCred = jsObj.optString("viewerCred");
							isViewer = true;
						} else 
							isViewer = false;

						firmwareVersion = jsObj.getString("fwVer");
						amid = jsObj.getString("amid");
						fullName = jsObj.getString("name");
						// Here modelCode and serialNum come from optString, so they are empty
						// strings when the keys are missing.
						modelCode = jsObj.optString("modelId");
						serialNum = jsObj.optString("submodelId");
						avatarNum = jsObj.optInt("avatar");
					}
					
					// the hardware version is only read from this app's own QR codes
					int hwVer = 0;
					if(fromModel.equals(CameraModel.EVROLOR)) {
						try {
							// A missing or non-integer hwVer leaves the value at 0.
							hwVer = jsObj.getInt("hwVer");
						} catch(Exception ex) {
						}
					}
					
					// For example, an ICAMHD_A1 code that has no serial gets the submodel id A1.
					if(modelCode.equals(DeviceModel.ICAMHD_A1.modelCode) && serialNum.isEmpty())
						serialNum = "A1"; // force SN to A1
					
					
					// mac is required for both sources. Because it is read before any registry
					// change, a missing mac leaves the registry untouched.
					macAddr = jsObj.getString("mac");

					// Sampled before the removal below, so it reports whether amid was registered
					// when the scan arrived.
					boolean isReAdd = CameraRegistry.getInstance().hasCamera(amid);
					final String fixFwVersion = DeviceUtils.stripRevisionSuffix(firmwareVersion);
					
					// remove the existing entry unless it's added as a viewer
					if(!isViewer) {
						// For a non-viewer, the alert and message counts of the current entry are
						// zeroed and the entry is removed, so the camera is re-added fresh below.
						AlertStore.getInstance(this).setAlertCount(CameraRegistry.getInstance().getCamera(amid), 0);
						AlertStore.getInstance(this).setMessageCount(CameraRegistry.getInstance().getCamera(amid), 0);
						CameraRegistry.getInstance().removeCamera(amid);
					}
					
					// check viewer
					if(isReAdd && isViewer) {
						// an existing camera that isn't a viewer is not replaced by a viewer
						if(!CameraRegistry.getInstance().getCamera(amid).isViewer()) {
							// The user still leaves for the main menu, and the registry is left
							// unchanged because nothing was removed for a viewer.
							returnToMainMenu();
							return; // don't add
						}
					}
					
					// add camera
					CameraRegistry.Camera camera = CameraRegistry.getInstance().addCamera(
										modelCode, 
										amid, 
										macAddr, 
										uuid, 
										viewerCred);
					// Every attribute on the re-added camera comes from the QR, including isViewer
					// and the firmware version without its revision suffix.
					camera.setFirmwareVersion(fixFwVersion);
					camera.setFullname(fullName);
					camera.setSubmodelId(serialNum);
					camera.setIsViewer(isViewer);
					camera.setCustomizedAvatar(avatarNum);
					camera.setHardwareVersion(hwVer);
					
					// Set to the count minus one. For example, with three cameras registered after
					// the add it becomes 2.
					CameraRegistry.getInstance().setLastPosition(
							CameraRegistry.getInstance().getCameraCount() - 1);
					
					// delete the old thumbnail file
					ThumbnailFile.forCamera(InstallNewDevActivity.this, amid).delete();

					// Re-register push alert
					PushMsgIntentService.registerCamera(this, amid);
					
					returnToMainMenu();
				} catch(JSONException e) {
					// Any required key that is missing or has the wrong type aborts before the
					// registry is touched, and a failure toast is shown.
					e.printStackTrace();
					BitmapLoader.showToast(InstallNewDevActivity.this, R.string.install_qr_mode_failed, true);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Sends the system back key through the same path as the on-screen back button, so the
		// current fragment gets onBack either way.
		onClickBackBtn(null);
	}
	
	@OnClick(R.id.btn_install_back)
	public void onClickBackBtn(ImageView view) {
        
		FragmentManager fm = getFragmentManager();
		
		// get now loading fragment
		Fragment current = fm.findFragmentById(R.id.frag_content);
		
		// no way back from this fragment
		if(current instanceof InstallCompleteFrag) {
			// On the completion page back does nothing, so neither the button nor the system back
			// key can leave it.
			return;
		}
		
		// The fragment gets onBack before the stack changes, so it still sees itself as current.
		StepCallbacks impl = (StepCallbacks) current;
		impl.onBack();
		
		// With an empty stack, for example on the first page ChooseProductFrag, which onCreate
		// adds without stacking, the default back behaviour finishes the activity.
		if(fm.getBackStackEntryCount() > 0)
			fm.popBackStack();
		else
			super.onBackPressed();
	}
	
	@OnClick(R.id.btn_install_manual)
	public void onClickManualBtn(ImageView view) {
		// Uses the context of the clicked view to build the manual intent.
		startActivity(new ManualIntentFactory(view.getContext()).createIntent());
	}
	
	@OnClick(R.id.btn_install_next)
	public void onClickNextBtn(ImageView view) {
		FragmentManager fm = getFragmentManager();
		// Relies on the current fragment implementing StepCallbacks. The fragment decides what
		// moving forward means, and this handler adds no navigation of its own.
		StepCallbacks impl = (StepCallbacks) fm.findFragmentById(R.id.frag_content);
		
		impl.onNext();
	}
	
	/** 
	 * Start to scan the QR label
	 */
	@OnClick(R.id.btn_install_transfer)
	public void onClickTransferQrBtn(View view) {
		// Starts the ZXing scanner in QR mode with request code 0, which onActivityResult
		// requires.
		Intent intent = new Intent(InstallNewDevActivity.this, CaptureActivity.class);
		intent.setAction("com.google.zxing.client.android.SCAN");
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_install_new_dev);
		// inject must come after setContentView because it looks up the views in the layout that
		// was just set.
		ButterKnife.inject(this);
		
		// pop back stack if has fragments
		getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		
		// first fragment
		showFragment(new ChooseProductFrag(), false);
		
		// disable all buttons
		mBtnBack.setVisibility(View.INVISIBLE);
		mBtnNext.setVisibility(View.INVISIBLE);
		mProgress.setVisibility(View.INVISIBLE);
		mImgManual.setVisibility(View.INVISIBLE);
		// The QR button is made unavailable, not just hidden. Only UpdateUiQrTransferBtnEvent
		// changes that.
		BitmapLoader.setAvailable(mBtnQrTransfer, false);

		// load animation
		fadeInAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
	}
	
	@Override
	protected void onDestroy() {
		// Bus unregistration happens in onPause, not here.
		super.onDestroy();
	}
	
	@Subscribe
	public void onGetChooseMethodFragEvent(ChooseMethodEvent ev) {
		// decide what image is it
		int imageRes;
		// Only the product background differs per case. An unlisted product throws before
		// productModel or the image are changed.
		switch(ev.product) {
			case ICAMHD: 
				imageRes = R.drawable.pure_icamhd;
				break;
			case ICAMPRO: 
				// The ICAMPRO image comes from ProModelHelper rather than a fixed drawable.
				imageRes = new ProModelHelper(null).getImageRes();
				break;
            case ISENSOR:
                imageRes = R.drawable.pure_isensor;
                break;
            case M2A:
            	imageRes = R.drawable.pure_m2a;
            	break;
            case AR2:
            	imageRes = R.drawable.pure_ar2;
            	break;
            case AR3:
            	imageRes = R.drawable.pure_ar3;
            	break;
            case AR3S:
				imageRes = R.drawable.pure_ar3s;
				break;
            case AR5s:
                imageRes = R.drawable.pure_ar5s;
                break;
            case AR4:
                imageRes = R.drawable.pure_ar4;
                break;
			default: 
				throw new IllegalArgumentException("Invalid method type");
		}
		
		// save chooseProduct
		this.productModel = ev.product;

		// change bg
		mImgProduct.setImageResource(imageRes);
		
		// switch to installation method frag
		ChooseInstallMethodFrag frag = new ChooseInstallMethodFrag();
		// Stacked under ChooseInstallMethodFrag's simple name, which GoChooseMethodEvent later
		// pops back to.
		frag.setProduct(ev.product);
		
		showFragment(frag, true);
	}
	
	@Subscribe
	public void onGetGoCheckWifiInfoEvent(CheckWifiInfoEvent ev) {
		// Pops back to the stacked InputWifiPwdFrag. Flag 0 keeps that entry on top. If no entry
		// has that name, nothing is popped.
		getFragmentManager().popBackStackImmediate(InputWifiPwdFrag.class.getSimpleName(), 0);
	}
	
	@Subscribe
	public void onGetGoInputWifiPwdEvent(GoInputWifiPwdEvent ev) {
		InputWifiPwdFrag frag = new InputWifiPwdFrag();
		// Prefills the page with the credentials saved so far.
		frag.setWifiInfo(this.wifiSsid, this.wifiPassword);
		showFragment(frag, true);
	}
	
	@Subscribe
	public void onGetGoInstallCompleteEvent(InstallCompleteEvent ev) {
		// Although this page is stacked, onClickBackBtn refuses to leave it.
		showFragment(InstallCompleteFrag.newInstance(this.productModel), true);
	}
	
	@Subscribe
	public void onGetGoPrepareWpsEvent(GoPrepareWpsEvent ev) {
		// The product comes from the event and replaces the stored one before the page is built.
		this.productModel = ev.product;
		
		PrepareWpsDescFrag frag = new PrepareWpsDescFrag();
		frag.setProduct(this.productModel);
		showFragment(frag, true);
	}
	
	@Subscribe
	public void onGetGoQrCodeGuideEvent(GoQrCodeGuideEvent ev) {
		QrCodeGuideFrag frag = new QrCodeGuideFrag();
		// Uses the stored product, not one from the event.
		frag.setProduct(this.productModel);
		showFragment(frag, true);
	}
	
	@Subscribe
	public void onGetGoScanIcamHdBottomDescEvent(GoScanIcamHdBottomDescEvent ev) {
		showFragment(new ScanIcamhdBottomDescFrag(), true);
	}
	
	@Subscribe
	public void onGetGoSetupDeviceEvent(GoSetupDeviceEvent ev) {
		SetupDeviceFrag frag = new SetupDeviceFrag();
		// Hands everything gathered so far to the setup page. A skipped step leaves its field at
		// the initial empty string, false or null.
		frag.setSetupInfo(this.productModel, this.deviceName, this.wifiSsid, 
					this.wifiPassword, this.wpsMode, this.apMode, this.ethernetMode, deviceInfos);
        showFragment(frag, true);
	}

	
	@Subscribe
	public void onGetGoSetupIcamHdEvent(GoSetupIcamHdEvent ev) {
		SetupIcamhdFrag frag = new SetupIcamhdFrag();
		// Unlike GoSetupDeviceEvent, this path takes the credentials from the event and does not
		// use the stored fields.
		frag.setSetupInfo(ev.ssid, ev.security, ev.password);
		showFragment(frag, true);
	}
	
	@Subscribe
	public void onGetInstallMethodEvent(InstallMethodEvent ev) {
		// decide to go where
		Fragment nextFrag; 
		switch(ev.method) {
			case STANDARD:
				// STANDARD and APMODE both show PrepareWifiFrag and differ in apMode. APMODE also
				// sets wpsMode.
				wpsMode = false;
				apMode = false;
                PrepareWifiFrag wifiFrag = new PrepareWifiFrag();
				nextFrag = wifiFrag;
				wifiFrag.setApMode(apMode);
				break;
			case WPS:
				wpsMode = true;
				apMode = false;
                PrepareWpsDescFrag wpsFrag = new PrepareWpsDescFrag();
				nextFrag = wpsFrag;
				wpsFrag.setProduct(productModel);
				break;
			case QRCODE:
				// QRCODE changes no mode flag, so the values from an earlier choice remain.
				nextFrag = new QrCodeTransferDescFrag();
				break;
			case APMODE:
				wpsMode = true;
				apMode = true;
                PrepareWifiFrag apFrag = new PrepareWifiFrag();
                nextFrag = apFrag;
                apFrag.setApMode(apMode);
				break;
			default:
				throw new IllegalArgumentException("Invalid method type");
		}
		
		// re-draw layout
		showFragment(nextFrag, true);
	}

	@Subscribe
	public void onGetPreparePowerEvent(PreparePowerEvent ev) {
		Fragment nextFrag; 
		// AR2, AR3, AR3S, AR5s and AR4 each get their own power-on page. Every other product goes
		// to PreparePowerOnFrag with an InstallModels parcel.
		productModel = ev.product;
		if (productModel == InstallProduct.AR2) {
			PreparePowerOnDeluxeFrag frg = new PreparePowerOnDeluxeFrag();
			frg.setModel(productModel);
			nextFrag = frg;
		} else if (productModel == InstallProduct.AR3) {
			PreparePowerOnAR3Frag frg = new PreparePowerOnAR3Frag();
			frg.setProduct(productModel);
			nextFrag = frg;
		} else if (productModel == InstallProduct.AR3S) {
			PreparePowerOnAR3SFrag frg = new PreparePowerOnAR3SFrag();
			frg.setProduct(productModel);
			nextFrag = frg;
        } else if (productModel == InstallProduct.AR5s) {
            PreparePowerOnAR5SFrag frg = new PreparePowerOnAR5SFrag();
            frg.setProduct(productModel);
            nextFrag = frg;
        } else if (productModel == InstallProduct.AR4) {
            PreparePowerOnAR4Frag frg = new PreparePowerOnAR4Frag();
            frg.setProduct(productModel);
            nextFrag = frg;
		} else {
			
			Bundle bundle = new Bundle();
			// For example, ISENSOR reaches this branch and gets
			// InstallModels.Companion.getIsensor(). A product that getInstallModels does not map
			// throws here.
			bundle.putParcelable("install_models", getInstallModels(productModel));
			
			Fragment fragment = new PreparePowerOnFrag();
			fragment.setArguments(bundle);
			nextFrag = fragment;
		}
		
		showFragment(nextFrag, true);
	}

	@Subscribe
	public void onGetPreparePowerOnDeluxeNextFragEvent(PreparePowerOnDeluxeNextEvent ev) {
		// Each power-on follow-up handler overwrites productModel from its event before building
		// its page.
		productModel = ev.product;
		PreparePowerOnDeluxeNextFrag frg = new PreparePowerOnDeluxeNextFrag();
		frg.setModel(productModel);
		showFragment(frg, true);
	}

	@Subscribe
	public void onGetSaveWifiInfoEvent(SaveWifiInfoEvent ev) {
		// Only stores the values; no fragment changes.
		this.wifiSsid = ev.ssid;
		this.wifiSecurity = ev.security;
		this.wifiPassword = ev.password;
	}
	
	@Subscribe
	public void onGoCheckDeviceApModeWifiSsidPwdEvent(CheckDeviceApWifiEvent ev) {	
		// Pops back to the stacked InputDeviceApWifiSsidPwdFrag and keeps it on top.
		getFragmentManager().popBackStackImmediate(InputDeviceApWifiSsidPwdFrag.class.getSimpleName(), 0);
	}
	
	@Subscribe
	public void onGoChooseMethodFragEvent(GoChooseMethodEvent ev) {
		// Pops back to the method choice and keeps it on top, discarding every step stacked after
		// it.
		getFragmentManager().popBackStackImmediate(ChooseInstallMethodFrag.class.getSimpleName(), 0);
	}
	
	@Subscribe
	public void onGoInstallationGuideEvent(InstallationGuideEvent ev) {
		// Also stores the credentials, so a later Wi-Fi input or setup page sees them.
		wifiSsid = ev.ssid;
		wifiPassword = ev.password;
		showFragment(DeviceSetupFragment.Companion.newInstance(ev.ssid, ev.password), true);
	}

	@Subscribe
	public void onGoPreparePowerOnAR3NextFrag(PreparePowerOnAR3NextEvent ev) {
		// Stores the event's product, then builds the next AR3 power-on page with it.
		productModel = ev.product;
		PreparePowerOnAR3NextFrag frg = new PreparePowerOnAR3NextFrag();
		frg.setProduct(productModel);
		showFragment(frg, true);
	}

    @Subscribe
    public void onGoPreparePowerOnAR3SNextFrag(PreparePowerOnAR3SNextEvent ev) {
        productModel = ev.product;
        PreparePowerOnAR3SNextFrag frg = new PreparePowerOnAR3SNextFrag();
        frg.setProduct(productModel);
        showFragment(frg, true);
    }
	
	@Subscribe
	public void onGoPreparePowerOnAR3SWaterproofFrag(PreparePowerOnAR3SWaterproofEvent ev) {
		// Stores the product before building the waterproof AR3S page.
		productModel = ev.product;
		PreparePowerOnAR3SWaterproofFrag frg = new PreparePowerOnAR3SWaterproofFrag();
		frg.setProduct(productModel);
		showFragment(frg, true);
	}

    @Subscribe
    public void onGoPreparePowerOnAR5SNextFrag(PreparePowerOnAR5SNextEvent ev) {
        productModel = ev.product;
        PreparePowerOnAR5SNextFrag frg = new PreparePowerOnAR5SNextFrag();
        frg.setProduct(productModel);
        showFragment(frg, true);
    }

    @Subscribe
    public void onGoPreparePowerOnAR5SWaterproofFrag(PreparePowerOnAR5SWaterproofEvent ev) {
        productModel = ev.product;
        PreparePowerOnAR5SWaterproofFrag frg = new PreparePowerOnAR5SWaterproofFrag();
        frg.setProduct(productModel);
        showFragment(frg, true);
    }
	
	@Subscribe
	public void onGoSetupDeviceApModeListEvent(GoSetupDeviceApModeListEvent ev) {
		showFragment(new ApListFrag(), true);
	}
	
	@Subscribe
	public void onGoSetupDeviceApModeWifiSsidPwdEvent(GoSetupDeviceApModeWifiSsidPwdEvent ev) {
		// A null event keeps the previous deviceName.
		if (ev != null) {
			this.deviceName = ev.deviceName;
		}
		InputDeviceApWifiSsidPwdFrag frag = new InputDeviceApWifiSsidPwdFrag();
		// Prefills the page with the stored Wi-Fi credentials.
		frag.setWifiInfo(wifiSsid, wifiPassword);
		showFragment(frag, true);
	}
	
	@Subscribe
	public void onGoSetupDeviceEthernetEvent(GoSetupDeviceEthernetEvent ev) {
		// No navigation happens here. The values are only recorded for the next
		// GoSetupDeviceEvent.
		this.deviceInfos = ev.deviceInfos;
        this.ethernetMode = true;
	}
	
	@Subscribe
	public void onGoSetupDeviceWifiEvent(DeviceListEvent ev) {
		// Only records the values; the page does not change.
		this.deviceName = ev.deviceName;
		this.deviceInfos = ev.deviceInfos;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with register in onResume, so bus events posted while the activity is paused do
		// not reach it.
		EventBus.getInstance().unregister(this);
	}
	
	@Subscribe
	public void onPopPlacementGuidelines(PopPlacementGuidelinesEvent ev) {
		// Use the Builder class for convenient dialog construction
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    // OK only dismisses through PlacementGuideOkListener; no wizard state changes here.
	    builder.setPositiveButton(R.string.common_ok, new PlacementGuideOkListener(this));
	    
	    // Get the layout inflater
	    LayoutInflater inflater = this.getLayoutInflater();
	    View layout = inflater.inflate(R.layout.layout_install_placement_guide, null);
	    BitmapLoader.styleText((TextView)layout.findViewById(R.id.txtPlacementGuideTitle));
	    // The warning line uses the two-argument styleText.
	    BitmapLoader.styleText((TextView)layout.findViewById(R.id.txtPlacementGuideWarning), true);
	    BitmapLoader.styleText((TextView)layout.findViewById(R.id.txtPlacementGuideContext1));
	    BitmapLoader.styleText((TextView)layout.findViewById(R.id.txtPlacementGuideContext2));
	    BitmapLoader.styleText((TextView)layout.findViewById(R.id.txtPlacementGuideContext3));
	    
		// Inflate and set the layout for the dialog
	    // Pass null as the parent view because its going in the dialog layout
	    builder.setView(layout);

	    AlertDialog dialog = builder.create();
	    // The width is changed after show(), once the dialog window exists. copyFrom keeps the
	    // other attributes, and MATCH_PARENT widens the dialog to the window.
	    dialog.show();
	    
	    // Set to match parent
	    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    lp.copyFrom(dialog.getWindow().getAttributes());
	    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	    dialog.getWindow().setAttributes(lp);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Subscribes only while the activity is resumed.
		EventBus.getInstance().register(this);
	}
	
	/***************** Event Handler for button on/off (visibility) *****************/
	
	@Subscribe
	public void onUpdateUiBackBtnEvent(GuideStateEvent ev) {
		// Every visibility handler follows this pattern: fade in only when going from hidden to
		// VISIBLE, and fade out only when going from VISIBLE to hidden. An event that matches the
		// current state, or that switches between INVISIBLE and GONE, is ignored. For example,
		// INVISIBLE while the view is GONE leaves it GONE.
		if (ev.visibility == View.VISIBLE
				&& (this.mBtnBack.getVisibility() == View.INVISIBLE || this.mBtnBack.getVisibility() == View.GONE)) {
			this.mBtnBack.startAnimation(fadeInAnim);
			this.mBtnBack.setVisibility(ev.visibility);
		} else if ((ev.visibility == View.INVISIBLE || ev.visibility == View.GONE)
				&& this.mBtnBack.getVisibility() == View.VISIBLE) {
			this.mBtnBack.startAnimation(fadeOutAnim);
			this.mBtnBack.setVisibility(ev.visibility);
		}
	}
	
	@Subscribe
	public void onUpdateUiManualBtnEvent(GuideProgressEvent ev) {
		// Same pattern for the manual button, driven by GuideProgressEvent.
		if (ev.visibility == View.VISIBLE
				&& (mImgManual.getVisibility() == View.INVISIBLE || mImgManual.getVisibility() == View.GONE)) {
			mImgManual.startAnimation(fadeInAnim);
			mImgManual.setVisibility(ev.visibility);
		} else if ((ev.visibility == View.INVISIBLE || ev.visibility == View.GONE)
				&& mImgManual.getVisibility() == View.VISIBLE) {
			mImgManual.startAnimation(fadeOutAnim);
			mImgManual.setVisibility(ev.visibility);
		}
	}
	
	@Subscribe
	public void onUpdateUiNextBtnEvent(GuideStepEvent ev) {
		// Same pattern for the next button, driven by GuideStepEvent.
		if (ev.visibility == View.VISIBLE
				&& (mBtnNext.getVisibility() == View.INVISIBLE || mBtnNext.getVisibility() == View.GONE)) {
			mBtnNext.startAnimation(fadeInAnim);
			mBtnNext.setVisibility(ev.visibility);
		} else if ((ev.visibility == View.INVISIBLE || ev.visibility == View.GONE)
				&& mBtnNext.getVisibility() == View.VISIBLE) {
			mBtnNext.startAnimation(fadeOutAnim);
			mBtnNext.setVisibility(ev.visibility);
		}
	}
	
	@Subscribe
	public void onUpdateUiProductBgEvent(GuideResetEvent ev) {
		// Same pattern for the product background, driven by GuideResetEvent.
		if (ev.visibility == View.VISIBLE
				&& (mImgProduct.getVisibility() == View.INVISIBLE || mImgProduct.getVisibility() == View.GONE)) {
			mImgProduct.startAnimation(fadeInAnim);
			mImgProduct.setVisibility(ev.visibility);
		} else if ((ev.visibility == View.INVISIBLE || ev.visibility == View.GONE)
				&& mImgProduct.getVisibility() == View.VISIBLE) {
			mImgProduct.startAnimation(fadeOutAnim);
			mImgProduct.setVisibility(ev.visibility);
		}
	}
	
	@Subscribe
	public void onUpdateUiProgressEvent(GuideFinishEvent ev) {
		// Same pattern for the progress spinner, driven by GuideFinishEvent.
		if (ev.visibility == View.VISIBLE
				&& (mProgress.getVisibility() == View.INVISIBLE || mProgress.getVisibility() == View.GONE)) {
			mProgress.startAnimation(fadeInAnim);
			mProgress.setVisibility(ev.visibility);
		} else if ((ev.visibility == View.INVISIBLE || ev.visibility == View.GONE)
				&& mProgress.getVisibility() == View.VISIBLE) {
			mProgress.startAnimation(fadeOutAnim);
			mProgress.setVisibility(ev.visibility);
		}
	}
	
	@Subscribe
	public void onUpdateUiQrTransferBtnEvent(UpdateUiQrTransferBtnEvent ev) {
		// onCreate disables the button; a page that shows it makes it usable.
		BitmapLoader.setAvailable(mBtnQrTransfer, ev.visibility == View.VISIBLE);
		// Availability follows every event, even when the visibility stays the same.
		if (ev.visibility == View.VISIBLE
				&& (mBtnQrTransfer.getVisibility() == View.INVISIBLE || mBtnQrTransfer.getVisibility() == View.GONE)) {
			mBtnQrTransfer.startAnimation(fadeInAnim);
			mBtnQrTransfer.setVisibility(ev.visibility);
		} else if ((ev.visibility == View.INVISIBLE || ev.visibility == View.GONE)
				&& mBtnQrTransfer.getVisibility() == View.VISIBLE) {
			mBtnQrTransfer.startAnimation(fadeOutAnim);
			mBtnQrTransfer.setVisibility(ev.visibility);
		}
	}
	
	/***************** Others *****************/
	
	private InstallModels getInstallModels(InstallProduct product) {
		// Maps four products to their InstallModels. Any other product throws
		// IllegalArgumentException.
		switch(product) {
		case ICAMHD:
			return InstallModels.Companion.getIcamHd();
		case ICAMPRO:
			return InstallModels.Companion.getIcamPro();
		case ISENSOR:
			return InstallModels.Companion.getIsensor();
		case M2A:
			return InstallModels.Companion.getM2a();
		}
		
		throw new IllegalArgumentException("Invalid product type");
	}
	
	private void returnToMainMenu() {
		// NEW_TASK together with CLEAR_TASK clears the current task, this wizard included, and
		// starts MainMenuActivity as the new root.
		Intent intent = new Intent();
	    intent.setClass(InstallNewDevActivity.this, MainMenuActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}
}
