/*
 * Holds one contact entry (name, title, several phone, address and web fields, email and an update
 * time) as a Realm object keyed by name. Every value is a String except updatedMs, which is a
 * long. Callers use the public getters and setters, and each one forwards to a realmGet$ or
 * realmSet$ method from ContactRecordRealmProxyInterface. Those methods read or write the private
 * fields directly. No method checks or converts a value, so null and empty strings are stored
 * exactly as given.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.ContactRecordRealmProxyInterface;

/**
 * Each public getter and setter goes through one overridden accessor for one field. Email has a
 * getter, but it is written only through realmSet$email.
 */
public class ContactRecord extends RealmObject implements ContactRecordRealmProxyInterface {
    /**
     * Only an instance that is a RealmObjectProxy gets realm$injectObjectContext. A plain new
     * ContactRecord skips the call and keeps its values in the fields declared at the end of this
     * class.
     */
    public ContactRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    /**
     * Like every getter in this class, this returns the stored value unchanged. A field that was
     * never set comes back as null, not as an empty string or any other default.
     */
    public String getDistrict() {
        return realmGet$district();
    }

    public String getState() {
        return realmGet$state();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getTitle() {
        return realmGet$title();
    }

    /**
     * zipCode and pincode are separate fields with their own accessors. Writing one never changes
     * the other, and neither getter falls back to the other when its field is null.
     */
    public String getZipCode() {
        return realmGet$zipCode();
    }

    public String getEmail() {
        return realmGet$email();
    }

    /**
     * mobile, landline and phone are three independent fields. getMobile returns null when mobile
     * is unset, even if phone or landline holds a number.
     */
    public String getMobile() {
        return realmGet$mobile();
    }

    public String getLandline() {
        return realmGet$landline();
    }

    public String getAddress() {
        return realmGet$address();
    }

    public String getCity() {
        return realmGet$city();
    }

    public String getPincode() {
        return realmGet$pincode();
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public String getCountry() {
        return realmGet$country();
    }

    public String getStreet() {
        return realmGet$street();
    }

    public String getFax() {
        return realmGet$fax();
    }

    public String getWebsite() {
        return realmGet$website();
    }

    /**
     * Stores str unchanged. Passing null leaves the district in the same state as a record where
     * it was never set.
     */
    public void setDistrict(String str) {
        realmSet$district(str);
    }

    public void setState(String _state) {
        realmSet$state(_state);
    }

    public void setName(String _name) {
        realmSet$name(_name);
    }

    public void setTitle(String _title) {
        realmSet$title(_title);
    }

    public void setZipCode(String _zipCode) {
        realmSet$zipCode(_zipCode);
    }

    public void setMobile(String _mobile) {
        realmSet$mobile(_mobile);
    }

    public void setLandline(String _landline) {
        realmSet$landline(_landline);
    }

    public void setAddress(String _address) {
        realmSet$address(_address);
    }

    public void setCity(String _city) {
        realmSet$city(_city);
    }

    public void setPincode(String _pincode) {
        realmSet$pincode(_pincode);
    }

    /**
     * updatedMs has no public getter; it is read only through realmGet$updatedMs.
     */
    public void setUpdatedMs(long _updatedMs) {
        realmSet$updatedMs(_updatedMs);
    }

    public void setPhone(String _phone) {
        realmSet$phone(_phone);
    }

    public void setCountry(String _country) {
        realmSet$country(_country);
    }

    public void setStreet(String _street) {
        realmSet$street(_street);
    }

    public void setFax(String _fax) {
        realmSet$fax(_fax);
    }

    public void setWebsite(String _website) {
        realmSet$website(_website);
    }

    /**
     * This is the only read path for updatedMs. It returns 0 for a record whose time was never
     * assigned.
     */
    @Override
    public long realmGet$updatedMs() {
        return updatedMs;
    }

    @Override
    public void realmSet$updatedMs(long _updatedMs) {
        updatedMs = _updatedMs;
    }

    /**
     * Each realmSet$ method only assigns its field and returns nothing, so a caller gets no signal
     * about whether the value actually changed.
     */
    @Override
    public void realmSet$district(String str) {
        this.district = str;
    }

    @Override
    public String realmGet$district() {
        return district;
    }

    @Override
    public void realmSet$title(String _title) {
        title = _title;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$name(String _name) {
        name = _name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$address(String _address) {
        address = _address;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$state(String _state) {
        state = _state;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$zipCode(String _zipCode) {
        zipCode = _zipCode;
    }

    @Override
    public String realmGet$zipCode() {
        return zipCode;
    }

    @Override
    public void realmSet$mobile(String _mobile) {
        mobile = _mobile;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public void realmSet$landline(String _landline) {
        landline = _landline;
    }

    @Override
    public String realmGet$landline() {
        return landline;
    }

    @Override
    public void realmSet$city(String _city) {
        city = _city;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$pincode(String _pincode) {
        pincode = _pincode;
    }

    @Override
    public String realmGet$pincode() {
        return pincode;
    }

    @Override
    public void realmSet$phone(String _phone) {
        phone = _phone;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$country(String _country) {
        country = _country;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public void realmSet$street(String _street) {
        street = _street;
    }

    @Override
    public String realmGet$street() {
        return street;
    }

    @Override
    public void realmSet$fax(String _fax) {
        fax = _fax;
    }

    @Override
    public String realmGet$fax() {
        return fax;
    }

    @Override
    public void realmSet$website(String _website) {
        website = _website;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    @Override
    public void realmSet$email(String _email) {
        email = _email;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    private String country;
    private String district;
    private String zipCode;
    private String pincode;
    private String state;
    @PrimaryKey
    private String name;
    private String title ;
    private String email ;
    /**
     * landline and mobile, two lines below, have package access rather than private. Code in this
     * package can therefore reach them without going through the accessors.
     */
    String landline;
    private String street ;
    String mobile;
    private String phone ;
    private String address ;
    private String city ;
    private String fax ;
    private String website ;
    /**
     * Stays 0 until setUpdatedMs or realmSet$updatedMs assigns it. Nothing in this class reads the
     * clock or checks the value.
     */
    private long updatedMs ;
}
