/*
 * A DelayedPoster whose execute logs that an upload is starting and triggers it through the
 * uploader's ILil member.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzjt;

public final class DelayedUploadTask extends DelayedPoster
{
    public final zzjt uploader;
    
    public DelayedUploadTask(final zzjt uploader, final AppContext appContext) {
        super(appContext);
        this.uploader = uploader;
    }
    
    @Override
    public final void execute() {
        // Called before the log line and the upload trigger.
        this.uploader.IL丨丨l();
        this.uploader.IL1Iii.I1I().I11L().IL1Iii("Starting upload from DelayedRunnable");
        this.uploader.ILil.ILL();
    }
}
