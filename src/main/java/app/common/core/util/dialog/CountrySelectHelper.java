/*
 * Shows a confirmation dialog for a chosen country and, when the user confirms, sends an encrypted
 * email registration request that carries that country's code. showCountryConfirm builds the
 * dialog and stores it in the dialog field. The confirm button reaches doRegister through the
 * static registerEmail bridge, and a successful response dismisses that same stored dialog, so
 * showCountryConfirm has to run before any registration response arrives. A response with code
 * 1000 opens the email validation screen and finishes the calling activity.
 */
package app.common.core.util.dialog;

import app.ui.message.MessageDialog;
import app.net.api.ApiResponse;
import app.net.api.CommonRequest;
import app.net.api.RequestHelper;
import app.util.InviteCodeHelper;
import app.util.ToastUtils;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.user.EmailValidationFragment;
import com.sky.sea.net.request.EmailRegisterRequest;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;

import android.widget.TextView;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import app.ui.dialog.ProgressDialogHelper;

public class CountrySelectHelper {
    /**
     * Set only by showCountryConfirm and null until then; the click listeners and the success
     * callback read it through getDialog.
     */
    public MessageDialog dialog;

    public static MessageDialog getDialog(CountrySelectHelper helper) {
        return helper.dialog;
    }

    public void showCountryConfirm(final Activity activity,final ListOfAvailableCountriesResponse countryResponse,final String emailAddress,final String password,String content, String buttonText){
        MainApplication.getInstance().getDefaultFirebaseAnalytics();
        View layoutView=LayoutInflater.from(activity).inflate(R.layout.dialog_country_selected_confirm_layout,null);
        TextView contentView=layoutView.findViewById(R.id.tv_country_title);
        // Both texts are rendered as HTML; a null argument keeps whatever text the layout already
        // holds.
        if (content!=null) {
            contentView.setText(Html.fromHtml(content));
        }
        TextView buttonTextView=layoutView.findViewById(R.id.tv_country_content);
        if (buttonText!=null) {
            buttonTextView.setText(Html.fromHtml(buttonText));
        }
        layoutView.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(CountrySelectHelper.this).dismiss();
            }
        });
        layoutView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(CountrySelectHelper.this).dismiss();
            }
        });
        layoutView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerEmail(CountrySelectHelper.this,activity,countryResponse,emailAddress,password);
            }
        });

        // The listeners above read the field only when clicked, so they reach this instance even
        // though it is created after them.
        dialog=new MessageDialog(activity);
        dialog.setWrapContentView(layoutView);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Static bridge used by the confirm listener; it simply forwards to doRegister on the given
     * helper.
     */
    public static void registerEmail(CountrySelectHelper helper,Activity activity,ListOfAvailableCountriesResponse countriesResponse,String emailAddress,String password) {
        helper.doRegister(activity,countriesResponse,emailAddress,password);
    }

    public final void doRegister(final Activity activity,final ListOfAvailableCountriesResponse countriesResponse,final String emailAddress, final String password) {
        // Checks connectivity first; with no network only a toast appears, no request or progress
        // dialog starts, and the confirm dialog stays open.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showLongToast(activity, R.string.net_no_networks_found);
            return;
        }

        String invitationCode= InviteCodeHelper.getInviteCode(activity);
        String messageToken= PrefsHelper.getString("google_message_token","");
        CommonRequest request = new EmailRegisterRequest(emailAddress,password,invitationCode,messageToken,1);
        // The country is not passed to the constructor; it is set on the request afterwards from
        // the chosen country's code.
        request.country=countriesResponse.getCountryCode();

        // This progress dialog is dismissed first thing in both onSuccess and onFailure.
        ProgressDialogHelper.showById(activity, R.string.loading);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();

                ApiResponse apiResponse = ApiResponse.parse(responseInfo.result);
                // A body that cannot be parsed returns quietly, leaving the confirm dialog open.
                if (null == apiResponse) {
                    return;
                }
                // The message is split on "|" and the second part is toasted only when the first
                // part is "1": "1|Done" shows "Done", while "0|x" shows nothing. This toast is
                // independent of the code check below.
                String message[]=apiResponse.getMessage().split("\\|");
                if("1".equals(message[0])){
                    ToastUtils.showLongToastText(activity,message[1]+"");
                }
                int code = apiResponse.getCode();
                // Only code 1000 counts as success; any other code leaves the dialog open so the
                // user can try again.
                if (code == 1000) {
                    // The mobile region code is saved only when the country's mobile-register flag
                    // is exactly "1".
                    if (countriesResponse.getEnableMobileRegister() != null && countriesResponse.getEnableMobileRegister().equals("1")) {
                        PrefsHelper.putString("mobileRegionCode", countriesResponse.getMobileRegionCode());
                    }
                    // Opens the validation screen for this email address, then finishes the
                    // activity and dismisses the dialog.
                    activity.startActivity(HomeMoreActivity.getIntent(activity, EmailValidationFragment.class.getName(), emailAddress,1));
                    activity.finish();
                    getDialog(CountrySelectHelper.this).dismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(activity, R.string.net_request_failure);
            }
        });
    }
}
