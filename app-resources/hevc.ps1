# Installs the HEVC video extension, which Windows needs to play the cameras' H.265 clips.
# Run by the program (HEVC.runInstallHEVCScript) as: powershell.exe -ExecutionPolicy Bypass -File hevc.ps1
# Exits 0 when the extension is installed, 1 when it is not.
$ErrorActionPreference = 'Stop'
if (Get-AppxPackage -Name '*HEVCVideoExtension*') { exit 0 }
try {
    # "HEVC Video Extensions from Device Manufacturer" in the Microsoft Store
    winget install --id 9N4WGH0Z6VHQ --source msstore --exact --silent --accept-package-agreements --accept-source-agreements
} catch {
    Write-Output "winget failed: $_"
    exit 1
}
if (Get-AppxPackage -Name '*HEVCVideoExtension*') { exit 0 }
Write-Output "The HEVC video extension was not installed (winget exit code $LASTEXITCODE)"
exit 1
