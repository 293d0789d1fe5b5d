(: Reads a WS-I monitor log: six items per message entry, in document order:
   the conversation ID, the type (request or response), the messageContent element,
   the httpHeaders element, the host and port the request went to, and the timestamp
   ("" when the entry has none). :)
declare namespace wsi = "http://www.ws-i.org/testing/2003/03/log/";
declare variable $this external;

for $entry in $this/wsi:log/wsi:messageEntry
return ($entry/@conversationID,
        $entry/@type,
        $entry/wsi:messageContent,
        $entry/wsi:httpHeaders,
        ($entry[@type = 'request']/wsi:receiverHostAndPort, $entry/wsi:senderHostAndPort)[1],
        ($entry/@timestamp, "")[1])
