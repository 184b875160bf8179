package app.assetpack.internal;

import app.assetpack.delivery.runtime.wiring.internal.AdSdkManager;
import app.oblanex.protocol.Preconditions2;

/** Used to get and convert testing dir reader into extraction service listener. */
public final class ReferenceHolder
{
    public TestingDirReader reference;

    /**
     * The array argument is ignored.
     */
    public ReferenceHolder(byte[] unused)
    {
    }

    public final ExtractionServiceListener asSource()
    {
        // Requires setReference to have been called first.
        Preconditions2.checkBuilderRequirement(reference, TestingDirReader.class);
        return new AdSdkManager(reference);
    }

    public final void setReference(TestingDirReader reader)
    {
        reference = reader;
    }
}
