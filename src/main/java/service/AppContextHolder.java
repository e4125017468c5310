package service;

/**
 * appcontext.AppContextHolder under the name the report unit adapters import.
 */
public class AppContextHolder extends appcontext.AppContextHolder {
}
