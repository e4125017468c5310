package com.selmetix.bondappletimpl.lgfv.fragment

/** An LGFV detail table the first commit names but does not hold; see BondLGFVRegistrationDetailFragment. */
class BondLGFVNoStandardDetailFragment : BondLGFVRegistrationDetailFragment()
