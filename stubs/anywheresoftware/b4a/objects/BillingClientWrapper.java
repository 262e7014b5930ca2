// Plain stand-in (not rebuilt) for B4A's Play billing library BillingClientWrapper (anywheresoftware.b4a.objects): a local store with no purchases (unpaid) unless a test gives one, offering the products a setting names; members that clsinappbilling calls.
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * There is no Play store here: connecting always works, the account owns only the purchases that a
 * test gave with GivePurchase (none otherwise), and the store offers only the products that a setting
 * names (QuerySkuDetails). Each call returns a new sender object; its event (<eventName>_Connected,
 * _PurchasesQueryCompleted, ...) is raised later on the main looper with that sender, so a Wait For
 * registered after the call gets it.
 */
public class BillingClientWrapper {
    private static final int OK = 0, ITEM_NOT_OWNED = 8;
    private BA ba;
    private String eventName;
    private final ArrayList<Purchase> owned = new ArrayList<Purchase>();

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** For tests only: the account now owns this purchase (QueryPurchases reports it). */
    public void GivePurchase(Purchase p) {
        owned.add(p);
    }

    public Object ConnectIfNeeded(BA ba) {
        // This stub always reports success without connecting, unlike the Play billing client,
        // which binds to the store service and can fail.
        return raise("_connected", new BillingResultWrapper(OK));
    }

    public Object QueryPurchases(BA ba, String productType) {
        List l = new List();
        l.Initialize();
        // Only "inapp" purchases are ever owned in this stub, so "subs" always gives an empty
        // list, unlike the Play client, which also reports subscriptions.
        if (productType.equals("inapp"))
            for (Purchase p : owned)
                l.Add(p);
        return raise("_purchasesquerycompleted", new BillingResultWrapper(OK), l);
    }

    /**
     * The asked-for products that the store offers, in the order asked. It offers those that the system
     * property fg.ItalyStopWatch.products names with their prices ("id=price,...", e.g. "1year=4.99 €"),
     * none without it.
     */
    public Object QuerySkuDetails(BA ba, String productType, List productIds) throws JSONException {
        java.util.Map<String, String> offered = new java.util.HashMap<String, String>();
        for (String pair : System.getProperty("fg.ItalyStopWatch.products", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2)
                offered.put(kv[0].trim(), kv[1].trim());
        }
        List l = new List();
        l.Initialize();
        for (int i = 0; i < productIds.getSize(); i++) {
            String id = String.valueOf(productIds.Get(i));
            if (offered.containsKey(id))
                l.Add(new ProductDetails(new JSONObject().put("productId", id)
                        .put("oneTimePurchaseOfferDetails", new JSONObject().put("formattedPrice", offered.get(id))).toString()));
        }
        return raise("_skuquerycompleted", new BillingResultWrapper(OK), l);
    }

    /** Removes the owned purchase with this token. */
    public Object Consume(BA ba, String purchaseToken, String developerPayload) {
        Purchase p = find(purchaseToken);
        if (p != null)
            owned.remove(p);
        return raise("_consumecompleted", new BillingResultWrapper(p != null ? OK : ITEM_NOT_OWNED));
    }

    /** Marks the owned purchase with this token acknowledged (a new query reports it so). */
    public Object AcknowledgePurchase(BA ba, String purchaseToken, String developerPayload) {
        Purchase p = find(purchaseToken);
        int code = ITEM_NOT_OWNED;
        if (p != null) {
            try {
                String json = new JSONObject(p.getOriginalJson()).put("acknowledged", true).toString();
                owned.set(owned.indexOf(p), new Purchase(json, p.getSignature()));
                code = OK;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return raise("_acknowledgecompleted", new BillingResultWrapper(code));
    }

    /** True only if the purchase's signature (SHA1withRSA over its JSON) verifies with the base64 X.509 public key. */
    public boolean VerifyPurchase(PurchaseWrapper p, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(key);
            s.update(p.getObject().getOriginalJson().getBytes("UTF-8"));
            return s.verify(Base64.getMimeDecoder().decode(p.getObject().getSignature()));
        } catch (Exception e) {
            return false;
        }
    }

    private Purchase find(String token) {
        for (Purchase p : owned)
            if (p.getPurchaseToken().equals(token))
                return p;
        return null;
    }

    private Object raise(String event, Object... params) {
        Object sender = new Object();
        ba.raiseEventFromDifferentThread(sender, null, 0, eventName + event, false, params);
        return sender;
    }

    public static class BillingResultWrapper {
        private final int responseCode;

        BillingResultWrapper(int responseCode) {
            this.responseCode = responseCode;
        }

        public boolean getIsSuccess() {
            return responseCode == OK;
        }
    }

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public String getSku() {
            return getObject().getProducts().get(0);
        }

        public String getPurchaseToken() {
            return getObject().getPurchaseToken();
        }

        public long getPurchaseTime() {
            return getObject().getPurchaseTime();
        }

        public String getOrderId() {
            return getObject().getOrderId();
        }

        /** 1 = purchased, 2 = pending. */
        public int getPurchaseState() {
            return getObject().getPurchaseState();
        }

        public boolean getIsAcknowledged() {
            return getObject().isAcknowledged();
        }
    }

    public static class SkuDetailsWrapper extends AbsObjectWrapper<ProductDetails> {
        public String getSku() {
            return getObject().getProductId();
        }

        public String getPrice() {
            return getObject().getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
    }
}
