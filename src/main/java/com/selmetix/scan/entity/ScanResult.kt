package com.selmetix.scan.entity

/**
 * One code the scanner decoded; originalValue is its text as decoded, before any handling.
 */
class ScanResult(var originalValue: String? = null)
