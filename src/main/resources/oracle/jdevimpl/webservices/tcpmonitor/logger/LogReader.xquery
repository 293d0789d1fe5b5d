(: Reads a WS-I monitor log: seven items per message entry, in document order:
   the conversation ID, the type (request or response), the messageContent element,
   the httpHeaders element, the sender's host and port, the timestamp ("" when the
   entry has none) and the receiver's host and port (a request's base URL). :)
declare namespace wsi = "http://www.ws-i.org/testing/2003/03/log/";
declare variable $this external;

for $entry in $this/wsi:log/wsi:messageEntry
return ($entry/@conversationID,
        $entry/@type,
        $entry/wsi:messageContent,
        $entry/wsi:httpHeaders,
        $entry/wsi:senderHostAndPort,
        ($entry/@timestamp, "")[1],
        $entry/wsi:receiverHostAndPort)
