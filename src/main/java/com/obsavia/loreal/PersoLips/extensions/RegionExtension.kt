/*
 * Maps each Region to its regional legal links, support contact details, store URL and feature
 * flags. Most URLs are built by splicing the private domain property into a per-region path, so
 * changing a region's host there moves all of its links at once. Regions without their own branch
 * fall through to else branches that use the default host and generic paths. Nothing here holds
 * state; every call evaluates a when expression afresh.
 */
package com.obsavia.loreal.PersoLips.extensions

import com.obsavia.loreal.PersoLips.models.Region

/**
 * Picks a privacy policy URL per region. UK, CHINA and GERMANY use fixed hosts instead of domain,
 * and any region not listed here, such as POLAND, gets the generic path on the default host.
 */
fun Region.getPrivacyPolicyLink(): String = when (this) {
    Region.UK -> "https://privacy.loreal.com/UKI/"
    Region.FRANCE -> "https://$domain/politique-de-confidentialite-des-donnees/politique-de-confidentialite-des-donnees.html"
    Region.UAE -> "https://$domain/en/privacy-cookie-policy.html"
    Region.CHINA -> "https://policy.lorealchina.com/privacypolicy"
    Region.UNITED_STATES -> "https://$domain/customer-service/privacy-policy/privacy-policy.html"
    Region.AUSTRALIA -> "https://$domain/privacy-policy/privacy_policy.html"
    Region.HONG_KONG -> "https://$domain/policy"
    Region.CANADA -> "https://$domain/customer-service/privacy-security/customer-service-privacy-and-security.html"
    Region.KOREA -> "https://$domain/개인정보처리방침/privacy_policy_as_of_20210614.html"
    Region.TAIWAN -> "https://$domain/privacy_policy.html"
    Region.THAILAND -> "https://$domain/terms-conditions#privacy/"
    Region.JAPAN -> "https://$domain/customer-service/privacy-policy/"
    // GERMANY has no branch in domain, so using domain here would give the default host.
    Region.GERMANY -> "https://www.yslbeauty.com/datenschutz/datenschutz.html"
    Region.SPAIN -> "https://$domain/my-account/politica-de-privacidad/privacy-policy.html"
    else -> "https://$domain/privacy-policy-page/privacy-policy-page.html"
}

/**
 * Picks a terms-of-use URL per region. GERMANY is absent here, so it gets the generic terms path
 * on the default host.
 */
fun Region.getTermsOfUseWebLink(): String = when (this) {
    Region.UK -> "https://www.yslbeauty.co.uk/terms-conditions-of-sale/ecommerce-terms-and-conditions-of-sale.html"
    Region.FRANCE -> "https://$domain/terms-conditions-of-sale/terms.html"
    Region.UAE -> "https://$domain/en/terms-and-conditions.html"
    // CHINA returns an in-app perso scheme URI rather than a web address, so whatever opens this
    // link must handle that scheme.
    Region.CHINA -> "perso://termsOfUsePolicy"
    Region.UNITED_STATES -> "https://$domain/customer-service/terms-of-use/customer-service-terms-and-conditions.html"
    Region.AUSTRALIA -> "https://$domain/website-terms-conditions/ysl-beauty-terms.html"
    Region.HONG_KONG -> "https://$domain/tnc"
    Region.CANADA -> "https://$domain/customer-service/terms-conditions/customer-service-terms-and-conditions.html"
    Region.KOREA -> "https://$domain/terms-conditions-of-sale/terms-Mybeautybox.html"
    Region.TAIWAN -> "https://$domain/terms.html"
    Region.THAILAND -> "https://$domain/terms-conditions/"
    Region.JAPAN -> "https://$domain/customer-service/terms/"
    Region.SPAIN -> "https://$domain/customer-service/terminos-y-condiciones/customer-service-terms-and-conditions.html"
    else -> "https://$domain/terms-and-conditions-pages/terms-and-conditions-pages.html"
}


/**
 * Returns the contact number and hours. Regions with only a weekDay leave weekend empty, GERMANY
 * sets only the number, and any unlisted region gets an all-empty RegionWiseNumberTiming.
 */
fun Region.getContactNumberAndTiming(): RegionWiseNumberTiming = when (this) {
    Region.UK -> RegionWiseNumberTiming(
        contactNumber = "0800 5870820",
        weekDay = "9:00 am - 5:30 pm (UTC+1)"
    )
    Region.FRANCE -> RegionWiseNumberTiming(
        contactNumber = "09 69 36 44 33",
        weekDay = "9:00 - 19:00"
    )
    Region.UAE -> RegionWiseNumberTiming(
        contactNumber = "0097148167199",
        weekDay = "10:00 - 22:00",
        weekend = "10:00 - 22:00"
    )
    Region.CHINA -> RegionWiseNumberTiming(
        contactNumber = "400-820-6362",
        weekend = "9:00 - 18:00",
        weekDay = "9:00 - 18:00 "
    )
    Region.UNITED_STATES -> RegionWiseNumberTiming(
        contactNumber = "1-866-725-6791",
        weekend = "10:00 am - 7:00 pm EST",
        weekDay = "9:00 am - 9:00 pm EST"
    )
    Region.AUSTRALIA -> RegionWiseNumberTiming(
        contactNumber = "1300 060 116",
        weekend = "9:00 am - 5:00 pm",
        weekDay = "9:00 am - 9:00 pm"
    )
    Region.HONG_KONG -> RegionWiseNumberTiming(
        contactNumber = "852 31801655",
        weekDay = "9:00 - 18:00"
    )
    Region.CANADA -> RegionWiseNumberTiming(
        contactNumber = "1-844-975-8855",
        weekDay = "9:00 am - 5:00 pm ET."
    )
    Region.KOREA -> RegionWiseNumberTiming(
        contactNumber = "808 350 089",
        weekDay = "9:30 - 17:30"
    )
    Region.TAIWAN -> RegionWiseNumberTiming(
        contactNumber = "0800-881-789",
        weekDay = "9:30 - 18:00"
    )
    Region.THAILAND -> RegionWiseNumberTiming(
        contactNumber = "02 106 8208",
        weekDay = "10:00 - 19:00"
    )
    Region.JAPAN -> RegionWiseNumberTiming(
        contactNumber = "0120-526-333",
        weekDay = "9:00 - 18:00"
    )
    Region.GERMANY -> RegionWiseNumberTiming(
        contactNumber = "+49(0)21138557660"
    )
    Region.SPAIN -> RegionWiseNumberTiming(
        contactNumber = "+34 919 941 086",
        weekDay = "9:00 - 21:00"
    )
    Region.POLAND -> RegionWiseNumberTiming(
        contactNumber = "+48 (22) 33 58 900",
        weekDay = "9:00 - 17:00"
    )
    Region.ESTONIA -> RegionWiseNumberTiming(
        contactNumber = "+372 667 3100",
        weekend = "10:00 - 18:00",
        weekDay = "10:00 - 20:00"
    )
    else -> RegionWiseNumberTiming()
}

val Region.eCommerceUrl: String
    get() = when (this) {
        Region.UK -> "https://${domain}"
        Region.FRANCE -> "https://${domain}"
        Region.UAE -> "https://${domain}"
        Region.CHINA -> "https://${domain}"
        Region.UNITED_STATES -> "https://${domain}"
        Region.AUSTRALIA -> "https://${domain}"
        Region.HONG_KONG -> "https://${domain}"
        Region.CANADA -> "https://${domain}"
        Region.KOREA -> "https://${domain}"
        Region.TAIWAN -> "https://${domain}"
        Region.THAILAND -> "https://${domain}"
        Region.JAPAN -> "https://${domain}"
        else -> "https://${domain}"
    }

/**
 * Only CHINA has a cookie policy URL; all other regions get an empty string.
 */
val Region.cookiePolicyUrl: String
    get() = when (this) {
        Region.CHINA -> "https://policy.lorealchina.com/cookiespolicy/"
        else -> ""
    }

/**
 * True only for FRANCE and UK; arrayOf builds a fresh array on each call before the membership
 * check.
 */
fun Region.isDemandWareEnabled(): Boolean = this in arrayOf(
    Region.FRANCE,
    Region.UK
)

/**
 * OTP login is enabled only for CHINA.
 */
fun Region.isLoginByOtp(): Boolean = this in arrayOf(
    Region.CHINA
)

/**
 * True only for CHINA, independently of isLoginByOtp.
 */
val Region.hasCRM: Boolean
    get() = this in arrayOf(
        Region.CHINA
    )

/**
 * Host used by the link builders above, without scheme, and private to this file. CANADA and KOREA
 * include a locale path after the host, so their composed URLs carry that segment before the page
 * path.
 */
private val Region.domain: String
    get() = when (this) {
        Region.UK -> "www.yslbeauty.co.uk"
        Region.FRANCE -> "www.yslbeauty.fr"
        Region.UAE -> "www.yslbeauty.ae"
        Region.CHINA -> "www.yslbeautycn.com"
        Region.UNITED_STATES -> "www.yslbeautyus.com"
        Region.AUSTRALIA -> "www.yslbeauty.com.au"
        Region.HONG_KONG -> "www.yslbeauty.com.hk"
        Region.CANADA -> "www.yslbeauty.ca/en_CA"
        Region.KOREA -> "www.yslbeautykr.com/ko_KR"
        Region.TAIWAN -> "www.yslbeauty.com.tw"
        Region.THAILAND -> "www.yslbeautyth.com"
        Region.JAPAN -> "www.yslb.jp"
        Region.SPAIN -> "www.yslbeauty.es"
        else -> "www.yslbeauty.com"
    }
