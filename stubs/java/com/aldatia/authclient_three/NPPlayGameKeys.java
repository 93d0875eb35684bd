// Stand-in for the publisher SDK's bundle keys of its account events.
package com.aldatia.authclient_three;

public enum NPPlayGameKeys {
    NPGameUid, TOKEN, IsGooglePlayBinding, DISPLAYNAME
}
